/*
 * Marks the timer pending and sends the timer's owner a LastState event with the timer as its
 * source.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.Attributes2;

final class LastStateAction implements ActionListener {

   private DelayedUpdateTimer state;

   LastStateAction(DelayedUpdateTimer state, SoftwareTablePanel panel) {
      this.state = state;
   }

   public final void actionPerformed(ActionEvent event) {
      // Pending is set first so that the owner already sees it while handling the event.
      this.state.pending = true;
      this.state.owner.onEvent(new Attributes2(this.state, "LastState"));
   }
}
