/*
 * Passes a load error message straight to the callback's onError.
 */
package app.ads;

public final class AdLoadUtils {
    public static void notifyLoadError(AdLoadCallback callback, String message) {
        callback.onError(message);
    }
}
