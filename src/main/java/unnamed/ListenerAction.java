/*
 * Adapts an ActionListener for places where Swing takes an Action; name, icon and enabled state
 * stay at AbstractAction's defaults, so the action starts enabled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * Wraps an ActionListener as an Action. Events go to the delegate unchanged.
 */
final class ListenerAction extends AbstractAction {
   private ActionListener delegate;

   ListenerAction(ActionListener delegate) {
      this.delegate = delegate;
   }

   public final void actionPerformed(ActionEvent event) {
      this.delegate.actionPerformed(event);
   }
}
