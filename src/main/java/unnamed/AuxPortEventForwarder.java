/*
 * One listener object serves both the panel's buttons and its config models, so the owner needs
 * only a single entry point.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends button actions and config changes alike to the owner's handleSource, which works out what
 * to do from the event source.
 */
final class AuxPortEventForwarder implements ActionListener, ValueListener4 {

  private  AuxPortPanel2 owner;

  AuxPortEventForwarder(AuxPortPanel2 owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    // Only the source object is passed on; the rest of the event is dropped.
    AuxPortPanel2.handleAction(this.owner, e.getSource());
  }

  public final void onChange(ConfigChangeEvent event) {
    AuxPortPanel2.handleAction(this.owner, event.getSource());
  }

}
