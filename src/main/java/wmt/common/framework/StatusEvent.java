/*
 * Event carrying a numeric code and an array of names for a source; the label passed to the
 * constructor is not stored.
 */
package wmt.common.framework;

import java.util.EventObject;

public final class StatusEvent extends EventObject {

  private int code;
  private String[] names;

  public StatusEvent(final Object source, final String label, final int code, final String[] names) {
    super(source);
    this.code = code;
    this.names = names;
  }

  public final int getCode() {
    return code;
  }

  public final String[] getNames() {
    return names;
  }
}
