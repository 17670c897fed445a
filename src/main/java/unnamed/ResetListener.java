/*
 * A response handler that ignores both its argument and the builder, and calls
 * SessionRegistry.cleanUp on every call.
 */
package unnamed;

/**
 * Opens the window of the sessions the program has with the terminal.
 */
final class ResetListener implements ResponseHandler {
    ResetListener(MenuBarBuilder builder) {
    }

    public final void handle(Object argument) {
        SessionRegistry.cleanUp();
    }
}
