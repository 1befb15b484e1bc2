/*
 * Static helpers that forward each rewarded-ad event to the matching method of the given callback,
 * so a null callback fails on the call.
 */
package app.ads;

public final class AdCallbackUtils {
    public static void notifySuccess(RewardedAdCallback callback) {
        callback.onSuccess();
    }

    public static void notifyError(RewardedAdCallback callback, String details) {
        callback.onError(details);
    }

    public static void notifyReward(RewardedAdCallback callback, float value) {
        callback.onReward(value);
    }

    public static void notifyClosed(RewardedAdCallback callback) {
        callback.onClose();
    }
}
