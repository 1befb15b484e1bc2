/*
 * Loads an ad for an anchor, size and activity, reporting through the callback.
 */
package app.ads;

import android.app.Activity;
import android.util.Size;

public interface AdLoader {
    void load(AdLoadCallback callback, int anchor, Size size, Activity activity);
}
