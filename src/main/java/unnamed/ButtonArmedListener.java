/*
 * Runs a RepeatButton's timer only while the button model is armed: arming restarts the timer and
 * disarming stops it.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ButtonArmedListener implements ChangeListener {
   private RepeatButton button;

   private ButtonArmedListener(RepeatButton button, byte unused) {
      this.button = button;
   }

   public final void stateChanged(ChangeEvent event) {
      // The isRunning checks make further change events in the same armed state a no-op, so a held
      // button's timer is not restarted on each event.
      if (this.button.getModel().isArmed() && !this.button.timer.isRunning()) {
         this.button.timer.restart();
      } else if (!this.button.getModel().isArmed() && this.button.timer.isRunning()) {
         this.button.timer.stop();
      }

   }

   ButtonArmedListener(RepeatButton button) {
      this(button, (byte)0);
   }
}
