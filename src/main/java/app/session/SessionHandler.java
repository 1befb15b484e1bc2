/*
 * Contract for a session: request, finish, report error messages, expose callbacks.
 */
package app.session;

import java.util.List;

public interface SessionHandler {
    void finish();

    LoadCallback getLoadCallback();

    Callbacks getCallbacks();

    void request();

    void reportErrors(List<String> errors);
}
