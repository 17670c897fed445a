/*
 * Hands each button action to ConnectPanel's static connect method for the panel it was built
 * with. The event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes a button action to the static connect call for its panel.
 */
final class ProgressPageCancelListener implements ActionListener {
  private ConnectPanel owner;

  ProgressPageCancelListener(ConnectPanel reference) {
    owner = reference;
  }

  public final void actionPerformed(ActionEvent event) {
    ConnectPanel.connect(owner);
  }
}
