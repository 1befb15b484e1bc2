/*
 * Supplies CallRunner implementations; directExecutor returns a new runner that invokes the
 * callable on the caller's thread and lets anything it throws propagate.
 */
package app.retry;

import java.util.concurrent.Callable;

/**
 * Provides {@link CallRunner} implementations
 */
public class CallRunners {
    public static <V> CallRunner<V> directExecutor() {
        return new DirectCallRunner<V>();
    }

    public static final class DirectCallRunner<V> implements CallRunner<V> {
        public DirectCallRunner() {
        }

        @Override
        public V call(Callable<V> callable) {
            try {
                return callable.call();
            } catch (Throwable caught) {
                // rethrow never returns normally; its return type only lets this be a throw
                // statement, so no return is needed after it.
                throw rethrow(caught);
            }
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            // T is erased, so the cast is unchecked and the original throwable, checked or not, is
            // thrown unwrapped.
            throw (T) throwable;
        }
    }
}
