/*
 * Sends each list data event (contents changed, interval added or interval removed) to the panel's
 * static applyComboSelection with the event source, so all three cases are handled the same way.
 */
package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ListChangeHandler
  implements ListDataListener
{
  private ChannelTablePanel host;

  /**
   * The byte argument is ignored; the package-private one-argument constructor delegates here.
   */
  private ListChangeHandler(ChannelTablePanel panel, byte unused)
  {
    host = panel;
  }

  public final void contentsChanged(ListDataEvent event)
  {
    ChannelTablePanel.applyComboSelection(host, event.getSource());
  }

  public final void intervalAdded(ListDataEvent event)
  {
    ChannelTablePanel.applyComboSelection(host, event.getSource());
  }

  public final void intervalRemoved(ListDataEvent event)
  {
    ChannelTablePanel.applyComboSelection(host, event.getSource());
  }

  ListChangeHandler(ChannelTablePanel panel)
  {
    this(panel, (byte) 0);
  }
}
