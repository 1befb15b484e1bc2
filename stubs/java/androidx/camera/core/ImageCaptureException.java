package androidx.camera.core;

/**
 * Stand-in for CameraX's capture failure (a camera device is not usable here).
 */
public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
