/*
 * Holds a capacity mode (DS1 at first), a level and an optional ModemCapacity curve; changes to
 * mode or level call notifyWith(true) only when the value differs. getTimeAt uses the curve when
 * one is set, and otherwise multiplies the count by the mode's capacity.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;

public final class ThresholdModel extends BaseController implements CommandSource, ProgressModel {
   private CapacityType mode;
   private ModemCapacity curve;
   private int level;

   public ThresholdModel(Descriptor descriptor) {
      super(descriptor);
      this.mode = CapacityType.DS1;
      this.level = 0;
   }

   public final CapacityType getItems2() {
      return this.mode;
   }

   public final void setSelection(CapacityType mode) {
      Preconditions.requireNonNull(mode);
      if (this.mode != mode) {
         this.mode = mode;
         this.notifyWith(true);
      }

   }

   public final int getText() {
      return this.level;
   }

   /**
    * Setting the curve sends no notification; null brings getTimeAt back to the mode-based
    * product.
    */
   public final void setListener(ModemCapacity curve) {
      this.curve = curve;
   }

   public final long getTimeAt(int count) {
      return this.curve == null ? count * this.mode.getCapacity() : this.curve.rateFor(count);
   }

   public final void setCount(int level) {
      if (this.level != level) {
         this.level = level;
         this.notifyWith(true);
      }

   }
}
