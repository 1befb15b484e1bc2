package app.retry;

/**
 * Decides from an {@link Attempt} whether retrying is over.
 */
public interface RetryPredicate {

    /**
     * Evaluates the given {@link Attempt}.
     *
     * @param attempt the {@link Attempt} instance to evaluate
     * @return true once no further attempt should be made
     */
    boolean shouldRetry(Attempt attempt);
}
