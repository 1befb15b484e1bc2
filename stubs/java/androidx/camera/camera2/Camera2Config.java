package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

/**
 * Stand-in for CameraX's Camera2 configuration (a camera device is not usable here).
 */
public final class Camera2Config {

    /** The default settings: no camera executor of its own, debug logging. */
    public static CameraXConfig defaultConfig() {
        return new CameraXConfig.Builder().build();
    }
}
