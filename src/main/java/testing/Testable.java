package testing;

/**
 * A test that can be run, reporting its failures into the given {@link TestOutcome}.
 */
public interface Testable {
    void run(TestOutcome result);
}
