/*
 * Calls the owning event browser's updateSelectedEvent on every selection change, ignoring the
 * event's index range and whether it is still adjusting.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards list selection changes to an {@link EventBrowser}.
 */
final class ListSelectionHandler implements ListSelectionListener {
  private EventBrowser owner;

  ListSelectionHandler(EventBrowser owner) {
    this.owner = owner;
  }

  public final void valueChanged(ListSelectionEvent e) {
    this.owner.updateSelectedEvent();
  }
}
