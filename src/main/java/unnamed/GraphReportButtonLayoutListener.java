package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to the panel as a layout update.
 */
final class GraphReportButtonLayoutListener implements ActionListener {
  GraphReportButtonLayoutListener(HistoryPanel4 panel) {
    target = panel;
  }

  private HistoryPanel4 target;

  public final void actionPerformed(ActionEvent e) {
    target.updateLayout();
  }
}
