package testing;

/**
 * Told of each failure a {@link TestOutcome} records.
 */
public interface TestListener {
    void addFailure(Throwable failure);
}
