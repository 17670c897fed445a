/*
 * A single callback, onExit, with no arguments and no result.
 */
package unnamed;

/**
 * Told when the user leaves a choice, so the owner can act on it.
 */
interface ExitHandler {
    public void onExit();
}
