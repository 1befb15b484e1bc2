package app.retry;

/**
 * Defines how to block for a period of time between attempting calls.
 */
public interface Sleeper {
    /**
     * Sleep can be interrupted; callers must handle InterruptedException.
     */
    void sleep(long sleepTime) throws InterruptedException;
}
