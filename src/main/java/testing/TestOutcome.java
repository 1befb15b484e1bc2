package testing;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the failures of a test run and passes each one on to its listeners.
 */
public class TestOutcome {
    private final List<TestListener> listeners = new ArrayList<>();
    private int failureCount;

    public void addListener(TestListener listener) {
        listeners.add(listener);
    }

    public void addFailure(Throwable failure) {
        failureCount++;
        for (TestListener listener : listeners) {
            listener.addFailure(failure);
        }
    }

    public int failureCount() {
        return failureCount;
    }
}
