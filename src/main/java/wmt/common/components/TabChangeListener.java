/*
 * Defers each change event by storing a fresh DeferredChangeTask in the owner's ranges slot for
 * its source and queuing it on the event thread.
 */
package wmt.common.components;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener {

   private BandwidthSettingPanel owner;

   TabChangeListener(BandwidthSettingPanel owner) {
      this.owner = owner;
   }

   public final void stateChanged(ChangeEvent event) {
      int index = this.owner.convert(event.getSource());
      // Earlier tasks still queued for this slot find themselves replaced and do nothing.
      this.owner.ranges[index] = new DeferredChangeTask(this.owner, event);
      SwingUtilities.invokeLater(this.owner.ranges[index]);
   }
}
