package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Set Default: hands the click to the panel's callback.
 */
final class ActionDelegate2 implements ActionListener
{
  private SetDefaultPanel panel;
  private Callback2 callback;

  ActionDelegate2(SetDefaultPanel panel, Callback2 callback)
  {
    this.panel = panel;
    this.callback = callback;
  }

  public final void actionPerformed(ActionEvent event)
  {
    callback.getItems2();
  }
}
