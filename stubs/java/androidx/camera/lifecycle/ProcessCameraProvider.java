package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's process camera provider (a camera device is not usable here): one per
 * process, binding use cases to the selected lens.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> boundUseCases = new ArrayList<>();
    private Executor cameraExecutor;

    private ProcessCameraProvider() {
    }

    /**
     * The provider, in a future that has already completed. The first call configures it from the
     * Application's CameraXConfig.Provider: captures are written on its camera executor.
     */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (INSTANCE.cameraExecutor == null && context.getApplicationContext() instanceof CameraXConfig.Provider) {
            INSTANCE.cameraExecutor = ((CameraXConfig.Provider) context.getApplicationContext()).getCameraXConfig().getCameraExecutor();
        }
        return new DoneFuture<>(INSTANCE);
    }

    public void unbindAll() {
        for (UseCase useCase : boundUseCases) {
            useCase.setBoundCamera(null, null);
        }
        boundUseCases.clear();
    }

    /** Binds each use case to the selected lens and the camera executor. */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.setBoundCamera(cameraSelector, cameraExecutor);
            boundUseCases.add(useCase);
        }
    }

    /** A future that already holds its value; listeners run at once on their executor. */
    private static final class DoneFuture<V> implements ListenableFuture<V> {
        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
