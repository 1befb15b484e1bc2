/*
 * Unit tests for the retry helpers: stop predicates, the exponential and fixed wait strategies,
 * the direct call runner, the thread sleeper and RetryException. Each test builds fake Attempt
 * values with the attempt helper. assertRejected checks that invalid constructor arguments throw
 * IllegalArgumentException with an exact message. The tests share no state, so they can run in any
 * order.
 */
package app.retry;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import org.junit.Test;

public class RetryTest {
    /** An attempt with its number and either a result or an exception. */
    static Attempt<String> attempt(long number, String result, Throwable exception) {
        // The anonymous Attempt decides success only by whether exception is null. Passing both a
        // result and an exception therefore gives a failed attempt whose getResult still returns
        // the result.
        return new Attempt<String>() {
            public String get() throws ExecutionException {
                // get wraps the stored exception in ExecutionException rather than throwing it
                // bare, so callers see it the way a java.util.concurrent Future reports a failure.
                if (exception != null) throw new ExecutionException(exception);
                return result;
            }
            public String getResult() { return result; }
            public boolean hasResult() { return exception == null; }
            public Throwable getException() { return exception; }
            public long getAttemptNumber() { return number; }
            public boolean hasException() { return exception != null; }
        };
    }

    static void assertRejected(String message, Runnable create) {
        try {
            create.run();
            // fail throws AssertionError, which is not an IllegalArgumentException. It escapes the
            // catch, so the test fails whenever creation is accepted.
            fail("accepted: " + message);
        } catch (IllegalArgumentException e) {
            // The message is compared exactly, so any change in the wording of a validation
            // message breaks these tests.
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void predicatesStopAtTheLastOrFirstAttempt() {
        // The assertions expect false while the attempt number is below 3 and true once it reaches
        // 3. neverRetry is expected to return true even on attempt 100 carrying an exception.
        RetryPredicate stop = RetryPredicates.stopAfterAttempt(3);
        assertFalse(stop.shouldRetry(attempt(2, "a", null)));
        assertTrue(stop.shouldRetry(attempt(3, "a", null)));
        assertTrue(RetryPredicates.neverRetry().shouldRetry(attempt(100, null, new IOException())));
        assertRejected("maxAttemptNumber must be >= 1 but is 0", () -> RetryPredicates.stopAfterAttempt(0));
    }

    @Test
    public void exponentialWaitDoublesUpToItsCap() {
        // The expected values follow multiplier times 2 to the attempt number, capped at
        // maximumWait. Attempt 1 gives 100*2 = 200 and attempt 2 gives 400. Attempt 4 would be
        // 1600, which the cap cuts to 1000.
        WaitStrategy wait = new WaitStrategies.ExponentialWaitStrategy(100, 1000);
        assertEquals(200, wait.computeWait(attempt(1, "a", null)));
        assertEquals(400, wait.computeWait(attempt(2, "a", null)));
        assertEquals(1000, wait.computeWait(attempt(4, "a", null)));
        // The default strategy is expected to give 8 at attempt 3, which fits 2^3. At attempt 100
        // it is expected to give Long.MAX_VALUE, so the overflowing power must saturate instead of
        // wrapping.
        assertEquals(8, WaitStrategies.exponentialWait().computeWait(attempt(3, "a", null)));
        assertEquals(Long.MAX_VALUE, WaitStrategies.exponentialWait().computeWait(attempt(100, "a", null)));
        assertRejected("multiplier must be > 0 but is 0", () -> new WaitStrategies.ExponentialWaitStrategy(0, 10));
        assertRejected("maximumWait must be >= 0 but is -1", () -> new WaitStrategies.ExponentialWaitStrategy(1, -1));
        // Equal multiplier and maximumWait are rejected, so the multiplier must be strictly below
        // the cap.
        assertRejected("multiplier must be < maximumWait but is 5", () -> new WaitStrategies.ExponentialWaitStrategy(5, 5));
    }

    @Test
    public void fixedWaitIsConstantAndNotNegative() {
        assertEquals(7, new WaitStrategies.FixedWaitStrategy(7).computeWait(attempt(5, "a", null)));
        assertRejected("sleepTime must be >= 0 but is -1", () -> new WaitStrategies.FixedWaitStrategy(-1));
    }

    @Test
    public void directRunnerReturnsOrRethrowsUnwrapped() {
        CallRunner<String> runner = CallRunners.directExecutor();
        assertEquals("done", runner.call(() -> "done"));
        IOException checked = new IOException("io");
        try {
            // assertSame proves the checked IOException comes back as the same instance, not
            // wrapped in another exception.
            runner.call(() -> { throw checked; });
            fail();
        } catch (Throwable t) {
            assertSame(checked, t);
        }
    }

    @Test
    public void threadSleeperSleeps() throws InterruptedException {
        long start = System.nanoTime();
        Sleepers.sleeper().sleep(50);
        // 50 ms is 50,000,000 ns. Only a lower bound is checked on the monotonic nanoTime clock,
        // which leaves room for oversleeping.
        assertTrue(System.nanoTime() - start >= 50_000_000L);
    }

    @Test
    public void retryExceptionCarriesCountAndLastCause() {
        IOException cause = new IOException("last");
        Attempt<String> failed = attempt(3, null, cause);
        RetryException e = new RetryException(3, failed);
        // The message embeds the attempt count passed to the constructor.
        assertEquals("Retrying failed to complete successfully after 3 attempts.", e.getMessage());
        assertSame(cause, e.getCause());
        assertSame(failed, e.lastAttempt);
        assertEquals(3, e.numberOfAttempts);
        // A last attempt that holds a result has no exception, so the cause is null.
        assertNull(new RetryException(2, attempt(2, "ok", null)).getCause());
        try {
            // A null last attempt is refused with a NullPointerException carrying a fixed message.
            new RetryException(1, null);
            fail();
        } catch (NullPointerException npe) {
            assertEquals("Last attempt was null", npe.getMessage());
        }
    }
}
