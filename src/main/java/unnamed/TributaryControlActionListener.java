/*
 * Passes each Swing action event on to the static TributaryConfigPanel.onControlAction, together
 * with the panel given at construction. The listener keeps no other state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener instance that will delegate callbacks to the parent panel's
 * handleAction method.
 */
final class TributaryControlActionListener implements ActionListener {
  TributaryControlActionListener(final TributaryConfigPanel panel) {
    form = panel;
  }

  public final void actionPerformed(final ActionEvent actionEvent) {
    // Uses the panel's static handler with the panel passed in explicitly.
    TributaryConfigPanel.onControlAction(form, actionEvent);
  }

  private TributaryConfigPanel form;
}
