/*
 * One try's outcome, a result or an exception, plus its attempt number; get may throw
 * ExecutionException.
 */
package app.retry;

import java.util.concurrent.ExecutionException;

public interface Attempt<V> {
    V get() throws ExecutionException;

    V getResult();

    boolean hasResult();

    Throwable getException();

    long getAttemptNumber();

    boolean hasException();
}
