package app.retry;

/**
 * Provides a strategy to determine how long the next wait should be
 */
public interface WaitStrategy {
    /**
     * Takes an {@link Attempt} and computes how long to wait before the next attempt is started
     */
    long computeWait(Attempt attempt);
}
