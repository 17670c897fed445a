/*
 * Spinner model that resizes a tributary panel's store when its number changes.
 */
package unnamed;

import java.math.BigDecimal;

final class PortNumberModel extends BigDecimalSpinnerModel {
   private TributaryPanel2 tributaryPanel2;

   public PortNumberModel(TributaryPanel2 panel) {
      super(0);
      this.tributaryPanel2 = panel;
   }

   public final void setValue(Object newValue) {
      // Null and unchanged values are ignored, so the store is resized only on a real change;
      // intValue drops any fraction, so 3.7 sizes the store to 3.
      if (newValue != null && !newValue.equals(this.getValue())) {
         super.setValue(newValue);
         int intValue = ((BigDecimal) this.getValue()).intValue();
         this.tributaryPanel2.tributaryStore.setSize(intValue);
      }

   }
}
