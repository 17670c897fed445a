/*
 * Action listener that opens the owner panel's filter dialog, using the window that contains the
 * panel as the dialog's parent.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

final class DialogCloser implements ActionListener {

  private PerformanceSectionsPanel owner;

  DialogCloser(final PerformanceSectionsPanel panel) {
    owner = panel;
  }

  public final void actionPerformed(final ActionEvent e) {
    // The cast requires the panel to sit inside a JFrame; any other window type throws
    // ClassCastException.
    owner.filterModel.showDialog((JFrame) SwingUtilities.windowForComponent(owner.panel));
  }
}
