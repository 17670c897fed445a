/*
 * Listener contract that receives each indexed configuration event through handleEvent.
 */
package unnamed;

import java.util.EventListener;

public interface ConfigListener extends EventListener {

  void handleEvent(IndexedEvent ce);
}
