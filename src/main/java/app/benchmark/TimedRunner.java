/*
 * Runs a Testable against a fresh TestOutcome and measures wall-clock milliseconds around the run.
 * The outcome and elapsed time then go to a TimingReporter, which is also registered as a listener
 * on the outcome. The base class's progress, failure and error hooks are left empty here. After
 * reporting, it can optionally block on standard input.
 */
package app.benchmark;

import testing.TestOutcome;
import testing.Testable;

import runner.RunnerBase;

import java.io.PrintStream;

/** <code>TimedRunner</code> runs a test and hands its run time
 * to the reporter after the test.
 */
public class TimedRunner extends RunnerBase {

    public TimedRunner() {
        this(System.out);
    }

    public TimedRunner(PrintStream out) {
        this(new TimingReporter(out));
    }

    public TimingReporter reporter;

    /**
     * The no-argument constructor chains through System.out into a new TimingReporter, ending
     * here.
     */
    public TimedRunner(TimingReporter reporter) {
        this.reporter= reporter;
    }

    /** Answer a new test result.
     */

    public TestOutcome newResult() {
        return new TestOutcome();
    }
    @Override
    public void reportProgress(String s) {
        // do nothing
    }
    @Override
    public void reportFailure(
        int errorCount,
        Testable test, 
        Throwable t) {
            // failures/errors are not reported here
    }
    @Override
    public void reportError(String message) {
        // do nothing
    }
    public static TestOutcome timeRun(Testable test) {
        return new TimedRunner().runTimed(test);
    }
    public TestOutcome runTimed(Testable test) {
        return runAndReport(test, false);
    }
    public TestOutcome runAndReport(Testable test, boolean waitForKey) {
        TestOutcome result= newResult();
        // The listener is attached before the run so the reporter receives outcome events as they
        // happen.
        result.addListener(reporter);
        long startTime= System.currentTimeMillis();
        test.run(result);
        long endTime= System.currentTimeMillis();
        // Elapsed wall-clock time, for example 1200 - 1000 = 200 ms.
        long runTime= endTime-startTime;
        reporter.report(result, runTime);
        waitForEnter(waitForKey);
        return result;
    }
    public void waitForEnter(boolean waitForKey) {
        if (!waitForKey)
            return;
        reporter.promptForEnter();
        try {
            // Blocks until one byte arrives, and any exception is ignored.
            System.in.read();
        } catch (Exception e) {}
    }
}
