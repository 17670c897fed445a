/*
 * On each action, passes the owner's check box state, boxed as a Boolean, to the owner's listener
 * as its new value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionToggleListener implements ActionListener {
   private ToggleOwner owner;

   SelectionToggleListener(ToggleOwner p) {
      this.owner = p;
   }

   final public void actionPerformed(ActionEvent g) {
      this.owner.listener.setValue(new Boolean(this.owner.checkBox.isSelected()));
   }
}
