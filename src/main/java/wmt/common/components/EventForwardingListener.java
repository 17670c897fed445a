/*
 * Passes every change event, unchanged, to the owning period data source's dispatchEvent, so the
 * owner handles it as its own event.
 */
package wmt.common.components;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Forwards change events to a {@link PeriodDataSource}.
 */
final class EventForwardingListener implements StateListener {
  private PeriodDataSource owner;

  EventForwardingListener(PeriodDataSource owner) {
    this.owner = owner;
  }

  public final void onChange(Attributes2 event) {
    this.owner.dispatchEvent(event);
  }
}
