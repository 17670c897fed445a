package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * Wraps an ActionListener as an Action. Events go to the delegate unchanged.
 */
final class ActionListenerAdapter extends AbstractAction {
   private ActionListener delegate;

   ActionListenerAdapter(ActionListener delegate) {
      this.delegate = delegate;
   }

   public final void actionPerformed(ActionEvent event) {
      this.delegate.actionPerformed(event);
   }
}
