/*
 * Holds an integer level and answers capability queries by comparing it with fixed thresholds of
 * 2, 6, 11, 18, 19 and 24. It can start only if its SensorStatusNode source was both active and
 * ready when preparation last ran.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.DataListener;
import wmt.common.framework.Descriptor;

public final class LevelGatedItem extends BaseController implements DataListener, StatusReporter, ManagedFrameContract, LevelQuery {
   /**
    * -1 until setLevel runs, so every threshold query is false before a level is set.
    */
   private int level = -1;
   private final SensorStatusNode source;
   private boolean sourceValid = false;

   public LevelGatedItem(Descriptor descriptor, SensorStatusNode source) {
      super(descriptor);
      Preconditions.requireNonNull(source);
      this.source = source;
      this.addDependant((ConnectionHandler)this.source);
   }

   public final boolean reset() {
      return this.levelAtLeast(6);
   }

   public final boolean releaseDependants() {
      return this.levelAtLeast(2);
   }

   public final boolean hasLevel19() {
      return this.levelAtLeast(19);
   }

   public final boolean onOk() {
      return this.levelAtLeast(11);
   }

   public final boolean clearRegistrations() {
      return this.levelAtLeast(24);
   }

   public final boolean hasLevel18() {
      return this.levelAtLeast(18);
   }

   private boolean levelAtLeast(int minimum) {
      return this.level >= minimum;
   }

   /**
    * sourceValid is sampled here, before the base preparation, and canStart returns that sample
    * rather than asking the source again.
    */
   protected final void onPrepare() {
      this.sourceValid = this.source.isActive6() && this.source.reset();
      super.onPrepare();
   }

   protected final boolean canStart() {
      return this.sourceValid;
   }

   /**
    * Negative levels are rejected; notification happens only when the value changes, so setting 6
    * twice notifies once.
    */
   public final void setLevel(int level) {
      Preconditions.requireAtLeast(level, 0);
      if (this.level != level) {
         this.level = level;
         this.notifyUpdate();
      }

   }
}
