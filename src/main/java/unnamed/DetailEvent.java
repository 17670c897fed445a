/*
 * Event object that pairs a source with an EventDetail, which getDetail returns.
 */
package unnamed;

import java.util.EventObject;

public final class DetailEvent extends EventObject {

  private EventDetail detail;

  public DetailEvent(final Object source, final EventDetail detail) {
    super(source);
    this.detail = detail;
  }

  public final EventDetail getDetail() {
    return detail;
  }

}
