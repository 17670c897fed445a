/*
 * Swing action listener that hands every action event to the static ActionTarget.performAction for
 * the target given at construction, without looking at the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTargetListener implements ActionListener {

  private ActionTarget target;

  ActionTargetListener(final ActionTarget target) {
    this.target = target;
  }

  public final void actionPerformed(final ActionEvent e) {
    ActionTarget.performAction(target);
  }

}
