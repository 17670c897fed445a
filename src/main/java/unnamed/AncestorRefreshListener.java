/*
 * Ancestor listener that has the CSV export panel recompute its visibility whenever the panel is
 * added to or removed from a displayed hierarchy.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class AncestorRefreshListener implements AncestorListener {

  private CsvExportPanel csvPanel;

  AncestorRefreshListener(final CsvExportPanel panel) {
    csvPanel = panel;
  }

  public final void ancestorAdded(final AncestorEvent e) {
    csvPanel.updateVisibility();
  }

  /**
   * Moving an ancestor does not change whether the panel is shown, so no update is made here.
   */
  public final void ancestorMoved(final AncestorEvent e) {
    
  }

  public final void ancestorRemoved(final AncestorEvent e) {
    csvPanel.updateVisibility();
  }

}
