package androidx.camera.core;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's use case base (a camera device is not usable here): knows the camera it
 * is bound to.
 */
public abstract class UseCase {
    private CameraSelector boundCamera;
    private Executor cameraExecutor;

    /**
     * Binds to the selected camera, whose work runs on cameraExecutor (null: on the caller's
     * thread), or unbinds with null; called by ProcessCameraProvider.
     */
    public void setBoundCamera(CameraSelector camera, Executor cameraExecutor) {
        this.boundCamera = camera;
        this.cameraExecutor = cameraExecutor != null ? cameraExecutor : Runnable::run;
    }

    /** The bound camera, or null when not bound. */
    CameraSelector getBoundCamera() {
        return boundCamera;
    }

    Executor getCameraExecutor() {
        return cameraExecutor;
    }
}
