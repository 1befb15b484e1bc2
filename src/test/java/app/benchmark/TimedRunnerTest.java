/*
 * Checks TimedRunner's printed report: a test that sleeps and then fails must show the failure,
 * the failure count and a measured time of at least its sleep, and the prompt for Enter must
 * appear and consume input only when asked for.
 */
package app.benchmark;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import testing.TestOutcome;
import testing.Testable;

public class TimedRunnerTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final TimedRunner runner = new TimedRunner(new PrintStream(out, true));

    /** Sleeps 30 ms, then reports one failure. */
    private final Testable failing = result -> {
        try {
            Thread.sleep(30);
        } catch (InterruptedException ignored) {
        }
        result.addFailure(new AssertionError("boom"));
    };

    @Test
    public void reportsRunTimeAndOutcome() {
        TestOutcome outcome = runner.runTimed(failing);

        assertEquals(1, outcome.failureCount());
        String text = out.toString();
        assertTrue(text, text.contains("Failure: java.lang.AssertionError: boom"));
        assertTrue(text, text.contains("FAILURES: 1"));
        // The time is parsed from text such as Time: 31 ms and must be at least the 30 ms sleep.
        Matcher time = Pattern.compile("Time: (\\d+) ms").matcher(text);
        assertTrue(text, time.find());
        assertTrue(text, Long.parseLong(time.group(1)) >= 30);
    }

    @Test
    public void waitsForEnterOnlyWhenAsked() throws Exception {
        InputStream stdin = System.in;
        try {
            // Two newline bytes let available() show how many the runner read: 2 left means none,
            // 1 left means one.
            System.setIn(new ByteArrayInputStream(new byte[] {'\n', '\n'}));
            runner.runAndReport(result -> { }, false);
            assertEquals(2, System.in.available());
            assertFalse(out.toString().contains("<RETURN>"));

            runner.runAndReport(result -> { }, true);
            assertEquals(1, System.in.available());
            assertTrue(out.toString().contains("<RETURN> to continue"));
            assertTrue(out.toString().contains("OK"));
        } finally {
            // System.in is global, so the original stream is restored even when an assertion
            // fails.
            System.setIn(stdin);
        }
    }
}
