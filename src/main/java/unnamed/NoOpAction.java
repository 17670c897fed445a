/*
 * Supplies a Callback2 for callers that need no reaction to the callback.
 */
package unnamed;

/**
 * Does nothing.
 */
public final class NoOpAction implements Callback2 {
  public void getItems2() {}
}
