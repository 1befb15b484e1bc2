package app.retry;

import java.util.concurrent.Callable;

/**
 * Executes calls
 */
public interface CallRunner<V> {
    /**
     * @param callable that will do the work
     * @return The value returned by the given callable
     */
    V call(Callable<V> callable);
}
