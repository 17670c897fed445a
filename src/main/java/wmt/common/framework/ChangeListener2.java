package wmt.common.framework;

import java.util.EventListener;

public interface ChangeListener2 extends EventListener {
  /**
   * Called for each status event.
   */
  public void onEvent(ServiceEvent evt);
}
