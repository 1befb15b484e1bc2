package ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import callback.AdCallback;

/**
 * Stand-in for the ad SDK's ad manager (the ad SDK is not served): there is no ad network here,
 * so it shows no ad and reports the failed show once, on the main looper, unless destroyed first.
 */
public class SplashAdManager {
    private boolean destroyed;

    public SplashAdManager(Activity activity, boolean flag, AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) callback.onShowFail();
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
