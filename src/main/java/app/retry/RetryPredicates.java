/*
 * Supplies retry predicates in which true means stop: a shared NeverRetry that stops after any
 * attempt, and StopAfterAttempt, which stops once the attempt number reaches a fixed maximum.
 */
package app.retry;

import app.common.Checks;

/**
 * Provides common {@link RetryPredicate} implemenations.
 */
public final class RetryPredicates {
    public static final RetryPredicate NEVER_RETRY = new NeverRetry();

    public static RetryPredicate neverRetry() {
        return NEVER_RETRY;
    }

    public static RetryPredicate stopAfterAttempt(int maxAttemptNumber) {
        return new StopAfterAttempt(maxAttemptNumber);
    }

    public static final class StopAfterAttempt implements RetryPredicate {
        public final int maxAttemptNumber;

        public StopAfterAttempt(int maxAttemptNumber) {
            // A maximum below 1 is rejected when the predicate is built.
            Checks.checkArgument(
                    maxAttemptNumber >= 1, "maxAttemptNumber must be >= 1 but is %d", maxAttemptNumber);
            this.maxAttemptNumber = maxAttemptNumber;
        }

        @Override
        public boolean shouldRetry(Attempt failedAttempt) {
            // With maximum 3, attempts 1 and 2 give false and attempt 3 gives true, ending
            // retrying at the third.
            return failedAttempt.getAttemptNumber() >= maxAttemptNumber;
        }
    }

    public static final class NeverRetry implements RetryPredicate {
        public NeverRetry()
        {
        }

        @Override
        public boolean shouldRetry(Attempt attempt) {
            // Always true: retrying is over after the first attempt.
            return true;
        }
    }
}
