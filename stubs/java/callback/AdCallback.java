package callback;

/**
 * Stand-in for the ad SDK's splash/reward ad callback (the ad SDK is not served).
 */
public interface AdCallback {
    void onShowFail();

    void onAdShow();

    void onAdClose();
}
