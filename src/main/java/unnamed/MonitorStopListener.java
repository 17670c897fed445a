/*
 * The stop button handler for a RestartAwarePanel, the counterpart of the start and clear
 * handlers: disableAll on the panel's model, then updateButtons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MonitorStopListener
  implements ActionListener
{
  /**
   * The panel given to the constructor; its model field is read directly.
   */
  private RestartAwarePanel owner;
  
  MonitorStopListener(RestartAwarePanel paramRestartAwarePanel)
  {
    owner = paramRestartAwarePanel;
  }
  
  /**
   * Stops the owner's model, then updates the owner's buttons so the panel can follow the stop.
   */
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    owner.model.disableAll();
    RestartAwarePanel.updateButtons(owner);
  }
}
