package ad;

import android.app.Activity;

import callback.AdCallback;

/**
 * Stand-in for the ad SDK's ad manager (the ad SDK is not served): there is no ad network here,
 * so it loads and shows no ad and never calls the callback.
 */
public class SplashAdManager {
    private boolean destroyed;

    public SplashAdManager(Activity activity, boolean flag, AdCallback callback) {
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
