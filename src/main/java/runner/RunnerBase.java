package runner;

import testing.Testable;

/**
 * Base of the test runners: they decide how progress, failures and errors are reported.
 */
public abstract class RunnerBase {
    public abstract void reportProgress(String message);

    public abstract void reportFailure(int errorCount, Testable test, Throwable t);

    public abstract void reportError(String message);
}
