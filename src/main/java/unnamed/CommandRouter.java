package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.Element2;

/**
 * Routes the action command of a triggered menu item, together with its
 * target, to the action registry.
 */
final class CommandRouter implements ActionListener 
{
  /**
   * The client to be routed when the command associated with this menu object is
   * triggered.
   */
  private Element2 target;
  
  /**
   * Constructs a new action handler for the given target.
   */
  CommandRouter(ContextMenuBuilder r, Element2 t)
  {
    // The builder argument is not kept; only the target is routed.
    target = t;
  }
  
  /**
   * {@inheritDoc}
   */
  public final void actionPerformed(ActionEvent ev)
  {
    // Hand the command and its target to the registry.
    ActionRegistry.getInstance().fireActionWithArgument(ev.getActionCommand(), target, this);
  }  
}
