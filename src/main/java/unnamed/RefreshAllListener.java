/*
 * Refreshes every panel of the owning GraphPanel in array order; an empty panels array does
 * nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAllListener
  implements ActionListener
{
  private GraphPanel owner;
  
  RefreshAllListener(GraphPanel paramGraphPanel)
  {
    owner = paramGraphPanel;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    for (int i = 0; i < owner.panels.length; i++) {
      owner.panels[i].refresh();
    }
  }
}
