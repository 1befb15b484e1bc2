package androidx.camera.core;

/**
 * Stand-in for CameraX's aspect ratio constants (a camera device is not usable here).
 */
public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;
}
