/*
 * The callback for ServiceEvents, with the kind and payload read from the event.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface ServiceEventListener extends EventListener {
  /**
   * Called for each status event.
   */
  public void onEvent(ServiceEvent evt);
}
