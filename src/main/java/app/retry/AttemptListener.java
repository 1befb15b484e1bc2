package app.retry;

/**
 * An interface to run custom listener code after an attempt.
 */
public interface AttemptListener {
    /**
     * @param attempt that was just completed
     */
    <V> void onAttempt(Attempt<V> attempt);
}
