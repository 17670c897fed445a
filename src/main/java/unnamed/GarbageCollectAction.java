/*
 * Requests a JVM garbage collection through System.gc whenever a response is handled.
 */
package unnamed;

final class GarbageCollectAction implements ResponseHandler {

  GarbageCollectAction(MenuBarBuilder menubarbuilder) {
  }

  public final void handle(Object obj) {
    System.gc();
  }
}
