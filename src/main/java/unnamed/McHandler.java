/*
 * Declares the one handle method through which a ScreenIdentifier is passed on.
 */
package unnamed;

/**
 * Callback that receives a screen identifier.
 */
public interface McHandler {
    void handle(ScreenIdentifier screen);
}
