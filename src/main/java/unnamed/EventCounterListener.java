package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * On each state change, bumps the owner's generation counter, passes the attributes on as the
 * owner's own event, then releases dependants, in that order.
 */
final class EventCounterListener implements StateListener {
   private SelectionPanel owner;

   private EventCounterListener(SelectionPanel t, byte b) {
      this.owner = t;
   }

   final public void onChange(Attributes2 k) {
      ++this.owner.generation;
      this.owner.mergeEvent(k);
      this.owner.releaseDependants();
   }

   EventCounterListener(SelectionPanel x0) {
      this(x0, (byte) 0);
   }
}
