/*
 * Launches the given file when the response is a String, and otherwise starts the default launch.
 */
package wmt.common.app;

import unnamed.ResponseHandler;

public final class StartupHandler implements ResponseHandler {
    @Override
    public final void handle(final Object o) {
        if (o instanceof String) {
            Launcher.launchFile((String) o, null);
        } else {
            Launcher.launchDefault();
        }
    }
}
