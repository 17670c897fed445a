/*
 * An implementer receives an ItemHandler and hands its pending changes to it.
 */
package unnamed;

/**
 * Reports its pending changes, one item at a time, to an item handler.
 */
public interface RmHandler {
    void handle(ItemHandler handler);
}
