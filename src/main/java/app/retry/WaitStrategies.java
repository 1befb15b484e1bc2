/*
 * Builds wait strategies that map an attempt to a delay: a fixed delay, with NO_WAIT as the shared
 * zero case, or an exponential delay that doubles per attempt number and is capped at a maximum.
 */
package app.retry;

import app.common.Checks;

/**
 * Provides useful implementations of a {@link WaitStrategy}
 */
public final class WaitStrategies {
    public static final WaitStrategy NO_WAIT = new FixedWaitStrategy(0);

    public static WaitStrategy exponentialWait() {
        // Multiplier 1 with no practical cap gives 2, 4, 8 for attempts 1, 2, 3.
        return new ExponentialWaitStrategy(1, Long.MAX_VALUE);
    }

    public static WaitStrategy noWait() {
        return NO_WAIT;
    }

    public static final class ExponentialWaitStrategy implements WaitStrategy {
        public final long multiplier;
        public final long maximumWait;

        public ExponentialWaitStrategy(long multiplier, long maximumWait) {
            Checks.checkArgument(multiplier > 0, "multiplier must be > 0 but is %d", multiplier);
            Checks.checkArgument(maximumWait >= 0, "maximumWait must be >= 0 but is %d", maximumWait);
            Checks.checkArgument(multiplier < maximumWait, "multiplier must be < maximumWait but is %d", multiplier);

            this.multiplier = multiplier;
            this.maximumWait = maximumWait;
        }

        @Override
        public long computeWait(Attempt attempt) {
            // Attempt 3 with multiplier 5: 2^3 is 8, times 5 is 40; a huge attempt number yields
            // infinity, which Math.round turns into Long.MAX_VALUE before the cap applies.
            double exp = Math.pow(2,attempt.getAttemptNumber());
            long result = Math.round(multiplier * exp);
            if (result > maximumWait) {
                result = maximumWait;
            }
            return result >= 0L ? result : 0L;
        }
    }

    public static final class FixedWaitStrategy implements WaitStrategy {
        public final long sleepTime;

        public FixedWaitStrategy(long sleepTime) {
            // Zero is allowed and means no wait between attempts.
            Checks.checkArgument(sleepTime >= 0, "sleepTime must be >= 0 but is %d", sleepTime);
            this.sleepTime = sleepTime;
        }

        @Override
        public long computeWait(Attempt attempt) {
            return sleepTime;
        }
    }
}
