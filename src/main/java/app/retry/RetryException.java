/*
 * Signals that retrying ended without success, carrying the attempt count and the last attempt,
 * whose exception, if any, becomes the cause.
 */
package app.retry;

import app.common.Checks;

/**
 * Exception thrown when retrying failed to complete successfully.
 */
public final class RetryException extends Exception {
    public final int numberOfAttempts;
    public final Attempt<?> lastAttempt;

    public RetryException(int numberOfAttempts, Attempt<?> lastAttempt) {
        // With 3 attempts the message ends "after 3 attempts."
        this(
                "Retrying failed to complete successfully after " + numberOfAttempts + " attempts.",
                numberOfAttempts,
                lastAttempt);
    }

    public RetryException(String message, int numberOfAttempts, Attempt<?> lastAttempt) {
        super(
                message,
                Checks.checkNotNull(lastAttempt, "Last attempt was null").hasException()
                        ? lastAttempt.getException()
                        : null);
        this.numberOfAttempts = numberOfAttempts;
        this.lastAttempt = lastAttempt;
    }
}
