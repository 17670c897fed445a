/*
 * Listener whose single onEvent method carries no event data.
 */
package unnamed;

import java.util.EventListener;

public interface EventCallback extends EventListener {

  public void onEvent();

}
