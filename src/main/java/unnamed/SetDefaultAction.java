/*
 * Action listener that runs getItems2 on its callback on every click; the event itself is never
 * read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Set Default: hands the click to the panel's callback.
 */
final class SetDefaultAction implements ActionListener
{
  private SetDefaultPanel panel;
  private Callback2 callback;

  SetDefaultAction(SetDefaultPanel panel, Callback2 callback)
  {
    this.panel = panel;
    this.callback = callback;
  }

  public final void actionPerformed(ActionEvent event)
  {
    callback.getItems2();
  }
}
