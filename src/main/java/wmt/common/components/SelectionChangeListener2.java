/*
 * Refreshes the owner channel panel's bit-rate options and rate entries on every list selection
 * event, then has the owner notify.
 */
package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener2 implements ListSelectionListener {

   private ChannelTablePanel owner;

   private SelectionChangeListener2(ChannelTablePanel owner, byte unused) {
      this.owner = owner;
   }

   /**
    * Both owner updates run before the owner tells its listeners.
    */
   public final void valueChanged(ListSelectionEvent event) {
      // Runs for every event, including those sent while a selection is still adjusting.
      ChannelTablePanel.refreshBitRateOptions(this.owner);
      ChannelTablePanel.refreshRateEntries(this.owner);
      this.owner.notifyUpdate();
   }

   SelectionChangeListener2(ChannelTablePanel owner) {
      this(owner, (byte)0);
   }
}
