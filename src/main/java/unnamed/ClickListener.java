/*
 * Turns each button click into a call to onOk on the owning loopback panel's model.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickListener implements ActionListener {
  private LoopbackPanel owner;

  ClickListener(LoopbackPanel owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.model2.onOk();
  }
}
