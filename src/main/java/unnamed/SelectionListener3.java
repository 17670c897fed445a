/*
 * Passes each list selection change to the alarm action panel first, then scrolls the panel to the
 * selection. The byte constructor argument is ignored.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener3 implements ListSelectionListener {

  private AlarmActionPanel panel;

  private SelectionListener3(AlarmActionPanel panel, byte ignored) {
    this.panel = panel;
  }

  public final void valueChanged(ListSelectionEvent event) {
    AlarmActionPanel.listSelectionChanged(this.panel, event);
    this.panel.scrollToSelection();
  }

  SelectionListener3(AlarmActionPanel panel) {
    this(panel, (byte) 0);
  }
}
