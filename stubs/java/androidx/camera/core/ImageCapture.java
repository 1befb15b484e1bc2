package androidx.camera.core;

import android.graphics.Bitmap;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's still capture use case (a camera device is not usable here). A capture
 * on a bound camera writes a plain JPEG in one colour per lens, sized by the target aspect ratio
 * and rotation.
 */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private static final int ERROR_FILE_IO = 1;
    private static final int ERROR_INVALID_CAMERA = 2;
    private static final int FRONT_COLOR = 0xFF3F7FBF;
    private static final int BACK_COLOR = 0xFFBF7F3F;

    private final int aspectRatio;
    private final int rotation;

    private ImageCapture(int aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    /** Writes the photo to the options' file on the camera executor and reports the outcome on executor. */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        CameraSelector camera = getBoundCamera();
        if (camera == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a camera", null)));
            return;
        }
        getCameraExecutor().execute(() -> writePicture(options.file, camera, executor, callback));
    }

    private void writePicture(File file, CameraSelector camera, Executor executor, OnImageSavedCallback callback) {
        // Portrait by default; a 90 or 270 degree target rotation turns it to landscape.
        int width = aspectRatio == AspectRatio.RATIO_16_9 ? 360 : 480;
        int height = 640;
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            width = height;
            height = aspectRatio == AspectRatio.RATIO_16_9 ? 360 : 480;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(camera.getLensFacing() == CameraSelector.LENS_FACING_FRONT ? FRONT_COLOR : BACK_COLOR);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, e.getMessage(), e)));
            return;
        } finally {
            bitmap.recycle();
        }
        OutputFileResults results = new OutputFileResults();
        executor.execute(() -> callback.onImageSaved(results));
    }

    public static final class Builder {
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int rotation = Surface.ROTATION_0;

        /** Latency against quality only matters on a real camera; the stand-in writes the same either way. */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(aspectRatio, rotation);
        }
    }

    /** Where a capture is saved. */
    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** What a capture saved. */
    public static final class OutputFileResults {
        OutputFileResults() {
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
