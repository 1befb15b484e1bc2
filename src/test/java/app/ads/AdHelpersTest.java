/*
 * Checks that each notify helper calls the matching method of the callback it is given, by
 * recording every call as text in one list and comparing the whole list in order.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class AdHelpersTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void eachHelperReachesItsCallbackMethod() {
        RewardedAdCallback rewarded = new RewardedAdCallback() {
            public void onSuccess() { calls.add("success"); }
            public void onError(String error) { calls.add("error " + error); }
            public void onReward(float amount) { calls.add("reward " + amount); }
            public void onClose() { calls.add("close"); }
        };
        AdLoadCallback load = new AdLoadCallback() {
            public void onSuccess(AdSlot slot) { calls.add("loaded"); }
            public void onError(String error) { calls.add("load error " + error); }
        };

        AdCallbackUtils.notifySuccess(rewarded);
        AdCallbackUtils.notifyError(rewarded, "no fill");
        AdCallbackUtils.notifyReward(rewarded, 1.5f);
        AdCallbackUtils.notifyClosed(rewarded);
        AdLoadUtils.notifyLoadError(load, "timeout");

        // The float 1.5f becomes 1.5 in string concatenation; a helper that called the wrong
        // method, or called one twice, would change this list.
        assertEquals(Arrays.asList("success", "error no fill", "reward 1.5", "close", "load error timeout"), calls);
    }
}
