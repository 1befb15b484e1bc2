package app.benchmark;

import testing.TestListener;
import testing.TestOutcome;

import java.io.PrintStream;

/**
 * Prints each failure as it happens, then the run time and the outcome of the run.
 */
public class TimingReporter implements TestListener {
    private final PrintStream out;

    public TimingReporter(PrintStream out) {
        this.out = out;
    }

    @Override
    public void addFailure(Throwable failure) {
        out.println("Failure: " + failure);
    }

    public void report(TestOutcome result, long runTime) {
        out.println("Time: " + runTime + " ms");
        out.println(result.failureCount() == 0 ? "OK" : "FAILURES: " + result.failureCount());
    }

    public void promptForEnter() {
        out.println("<RETURN> to continue");
    }
}
