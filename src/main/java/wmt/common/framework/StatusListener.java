/*
 * Callback that receives each StatusEvent through onStatus.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface StatusListener extends EventListener {

  public abstract void onStatus(StatusEvent event);
}
