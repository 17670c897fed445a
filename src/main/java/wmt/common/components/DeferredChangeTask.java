/*
 * Replays a change event on the owner panel later, but only if the task is still held in ranges[0]
 * or ranges[1]; a task replaced there meanwhile does nothing.
 */
package wmt.common.components;

import javax.swing.event.ChangeEvent;

final class DeferredChangeTask implements Runnable {

   private final ChangeEvent event;
   private BandwidthSettingPanel source;

   public DeferredChangeTask(BandwidthSettingPanel source, ChangeEvent event) {
      this.source = source;
      this.event = event;
   }

   public final void run() {
      if(this == this.source.ranges[0] || this == this.source.ranges[1]) {
         this.source.spinnerChanged(this.event);
      }

   }
}
