/*
 * Provides one shared, stateless ThreadSleeper that blocks the calling thread with Thread.sleep
 * for the given milliseconds; interruption surfaces as InterruptedException.
 */
package app.retry;

/**
 * Takes action to sleep given a sleep time
 */
public final class Sleepers {
    public static final Sleeper SLEEPER = new ThreadSleeper();

    public static Sleeper sleeper() {
        return SLEEPER;
    }

    public static class ThreadSleeper implements Sleeper {
        public ThreadSleeper() {
        }

        @Override
        public void sleep(long sleepTime) throws InterruptedException {
            Thread.sleep(sleepTime);
        }
    }
}
