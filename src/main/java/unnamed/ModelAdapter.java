/*
 * Adapts a ranged integer parameter to the framework's tunable contract. The index reads and
 * writes the parameter's current value, both size and limit map to its default value, and handlers
 * are added to the parameter as items.
 */
package unnamed;

final class ModelAdapter implements wmt.common.framework.Tunable {
   private final RangedIntParameter parameter;

   public ModelAdapter(RangedIntParameter parameter) {
      this.parameter = parameter;
   }

   public final int getIndex() {
      return this.parameter.getCurrentInt();
   }

   public final void setIndex(int index) {
      this.parameter.setValue(index);
   }

   public final int getSize() {
      return this.parameter.getDefaultValue();
   }

   public final int[] getValues() {
      // Every adapter returns the same static array from RingWrapSettings, whatever its parameter.
      return RingWrapSettings.unwrapChoices;
   }

   public final void setHandler(StateChangeListener handler) {
      this.parameter.addItem(handler);
   }

   public final void setLimit(int limit) {
      this.parameter.setDefaultValue(limit);
   }
}
