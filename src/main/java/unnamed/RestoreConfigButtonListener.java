/*
 * An action listener whose only state is the RestoreConfigPanel given at construction. Each event
 * goes to that panel's onActionPerformed, which decides what the action means.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener implementation that will delegate all action callbacks to
 * the owning panel.
 */
final class RestoreConfigButtonListener implements ActionListener {
  public final void actionPerformed(final ActionEvent actionEvent) {
    // Every action event is passed on unchanged to the owning panel.
    form.onActionPerformed(actionEvent);
  }

  RestoreConfigButtonListener(final RestoreConfigPanel panel) {
    form = panel;
  }

  private RestoreConfigPanel form;
}
