package androidx.camera.core;

/**
 * Stand-in for CameraX's use case base (a camera device is not usable here): knows the camera it
 * is bound to.
 */
public abstract class UseCase {
    private CameraSelector boundCamera;

    /** Binds to the selected camera, or unbinds with null; called by ProcessCameraProvider. */
    public void setBoundCamera(CameraSelector camera) {
        this.boundCamera = camera;
    }

    /** The bound camera, or null when not bound. */
    CameraSelector getBoundCamera() {
        return boundCamera;
    }
}
