package app.session;

/**
 * The callbacks a {@link SessionHandler} hands out.
 */
public interface Callbacks {
}
