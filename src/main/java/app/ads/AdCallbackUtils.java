package app.ads;

/**
 * Static helpers, one for each RewardedAdCallback method, each taking the callback first.
 */
public final class AdCallbackUtils {
    public static void notifySuccess(RewardedAdCallback callback) {
    }

    public static void notifyError(RewardedAdCallback callback, String details) {
    }

    public static void notifyReward(RewardedAdCallback callback, float value) {
    }

    public static void notifyClosed(RewardedAdCallback callback) {
    }
}
