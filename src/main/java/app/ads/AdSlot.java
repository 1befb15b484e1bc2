/*
 * A loaded ad with an id and unit, shown inside a container view.
 */
package app.ads;

import android.view.ViewGroup;

public interface AdSlot {

    String id();

    String getAdUnit();

    void show(ViewGroup container, RewardedAdCallback callback);
}
