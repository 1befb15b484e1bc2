package androidx.camera.core;

/**
 * Stand-in for CameraX's preview use case (a camera device is not usable here). There are no
 * camera frames to show, so the targets and the surface provider are accepted and not used.
 */
public final class Preview extends UseCase {

    public void setSurfaceProvider(SurfaceProvider provider) {
    }

    /** Where preview frames would be drawn (PreviewView gives one). */
    public interface SurfaceProvider {
    }

    public static final class Builder {

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
