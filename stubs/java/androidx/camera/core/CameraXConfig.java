package androidx.camera.core;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's configuration (a camera device is not usable here): holds the camera
 * executor and the minimum logging level.
 */
public final class CameraXConfig {
    private final Executor cameraExecutor;
    private final int minimumLoggingLevel;

    private CameraXConfig(Executor cameraExecutor, int minimumLoggingLevel) {
        this.cameraExecutor = cameraExecutor;
        this.minimumLoggingLevel = minimumLoggingLevel;
    }

    /** Where camera work runs; null when not set. */
    public Executor getCameraExecutor() {
        return cameraExecutor;
    }

    /** Implemented by the Application to give CameraX its configuration. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    public static final class Builder {
        private Executor cameraExecutor;
        private int minimumLoggingLevel = Log.DEBUG;

        /** A builder starting from the given configuration's settings. */
        public static Builder fromConfig(CameraXConfig config) {
            Builder builder = new Builder();
            builder.cameraExecutor = config.cameraExecutor;
            builder.minimumLoggingLevel = config.minimumLoggingLevel;
            return builder;
        }

        public Builder setCameraExecutor(Executor executor) {
            this.cameraExecutor = executor;
            return this;
        }

        /** One of the android.util.Log levels. */
        public Builder setMinimumLoggingLevel(int level) {
            this.minimumLoggingLevel = level;
            return this;
        }

        public CameraXConfig build() {
            return new CameraXConfig(cameraExecutor, minimumLoggingLevel);
        }
    }
}
