/*
 * HistoryViewSwitcher hangs it on the graph-and-report button, so clicking that button makes
 * updateLayout build the split view of both.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to the panel as a layout update.
 */
final class GraphReportButtonLayoutListener implements ActionListener {
  GraphReportButtonLayoutListener(HistoryViewSwitcher panel) {
    target = panel;
  }

  private HistoryViewSwitcher target;

  public final void actionPerformed(ActionEvent e) {
    target.updateLayout();
  }
}
