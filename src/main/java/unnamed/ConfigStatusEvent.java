/*
 * Event carrying an integer code from a ConfigStatusHolder. getStatus asks the holder for its
 * status at call time and does not keep a copy.
 */
package unnamed;

import java.util.EventObject;

public final class ConfigStatusEvent extends EventObject {

  private int code;

  public ConfigStatusEvent(final ConfigStatusHolder holder, final int code) {
    super(holder);
    this.code = code;
  }

  public final int getCode() {
    return code;
  }

  public final ConfigStatus getStatus() {
    return ((ConfigStatusHolder) getSource()).getStatus();
  }

}
