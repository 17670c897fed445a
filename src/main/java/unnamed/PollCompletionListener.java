/*
 * Progress listener that acts on at most one terminal event. Types 2 and 3 fire a transition to
 * its own poll index, and types 4 and 5 fire transition 1. Once done is set, either by such an
 * event or by markDone, every later event is ignored.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

final class PollCompletionListener implements TrackerEventListener {
   private boolean done;
   private final int pollIndex;
   private SubscribingScreen target;

   public PollCompletionListener(SubscribingScreen sTarget, int sIndex) {
      this.target = sTarget;
      this.done = false;
      this.pollIndex = sIndex;
   }

   final public void markDone() {
      this.done = true;
   }

   final public boolean isDone() {
      return this.done;
   }

   public final void onEvent(ProgressEvent l) {
      if (this.done) {
         return;
      }
      if (l.getType() == 2 || l.getType() == 3) {
         this.done = true;
         SubscribingScreen.fireTransition(this.target, this.pollIndex);
      } else if (l.getType() == 4 || l.getType() == 5) {
         this.done = true;
         SubscribingScreen.fireTransition(this.target, 1);
      }
   }
}
