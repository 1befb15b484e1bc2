/*
 * Receives a rewarded ad's events: success, error text, reward amount, close.
 */
package app.ads;

public interface RewardedAdCallback {
    void onSuccess();

    void onError(String error);

    void onReward(float amount);

    void onClose();
}
