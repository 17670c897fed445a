/*
 * On any action, sets the owner's model value to Integer 1, whatever the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IntegerActionListener implements ActionListener {

  private ButtonComponent owner;

  IntegerActionListener(ButtonComponent owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent event) {
      this.owner.model.setValues(new Integer(1));
  }
}
