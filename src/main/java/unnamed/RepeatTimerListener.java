/*
 * Turns each timer tick into an action event whose source is the RepeatButton. The event carries
 * the button's action command and the tick's time and modifiers, and it is handed to every action
 * listener the button currently has, in array order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each tick of a held repeat button fires the button's action once more.
 */
final class RepeatTimerListener implements ActionListener {
   private RepeatButton button;

   RepeatTimerListener(RepeatButton button) {
      this.button = button;
   }

   public final void actionPerformed(ActionEvent event) {
      ActionEvent repeat = new ActionEvent(this.button, ActionEvent.ACTION_PERFORMED,
         this.button.getActionCommand(), event.getWhen(), event.getModifiers());
      ActionListener[] listeners = this.button.getActionListeners();
      for (int i = 0; i < listeners.length; i++) {
         listeners[i].actionPerformed(repeat);
      }
   }
}
