/*
 * Passes the row chosen in the owning panel's tributary combo box to its monitor as the new slot
 * whenever an action fires.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChannelSelectionListener
  implements ActionListener
{
  private MonitorPanel owner;

  ChannelSelectionListener(MonitorPanel monitorpanel)
  {
    owner = monitorpanel;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    owner.monitor.setSlot(owner.tributaryCombo.getSelectedIndex());
  }

}
