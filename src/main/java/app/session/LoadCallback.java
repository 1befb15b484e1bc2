package app.session;

/**
 * The load callback a {@link SessionHandler} hands out.
 */
public interface LoadCallback {
}
