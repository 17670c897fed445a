/*
 * Two lifecycle calls, each with no arguments and no result.
 */
package unnamed;

/**
 * A binder between a value and its editor: start attaches its listeners, stop removes them.
 */
interface StartStoppable {
    void start();

    void stop();
}
