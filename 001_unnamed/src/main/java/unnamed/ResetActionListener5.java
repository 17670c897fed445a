package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener5
  implements ActionListener
{
  private RestartAwarePanel owner;
  
  ResetActionListener5(RestartAwarePanel paramRestartAwarePanel)
  {
    owner = paramRestartAwarePanel;
  }
  
  /**
   * Resets the owner's model, then calls the owner's accessor so the panel can follow the reset.
   */
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    owner.model.reset();
    RestartAwarePanel.access$800(owner);
  }
}
