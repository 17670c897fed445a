/*
 * Starts a bind on the session, then blocks the calling thread, polling every 50 ms, until the
 * listener reports it is ready, and returns the listener's reset flag.
 */
package unnamed;

import wmt.common.framework.TrackerEventListener;

public final class BlockingRunner {
  public static boolean runSync(SessionPanel session, BindingRegistry registry, Object argument) {
    StatusFlagsListener listener = new StatusFlagsListener();
    session.bind(argument, registry, new TrackerEventListener[]{listener});

    // Block for result
    while (!listener.isReady ()) {
      try { Thread.sleep (50); } catch (InterruptedException ignored) {}
    }
    return listener.isReset ();
  }
}
