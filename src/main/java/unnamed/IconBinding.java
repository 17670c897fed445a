/*
 * Copies an array value into a radio row's icon label when the value is active. An inactive value
 * leaves the icon unchanged, and a value that is not an Icon fails the cast.
 */
package unnamed;

import javax.swing.Icon;

final class IconBinding implements Callback2 {
   private ArrayValue destination;
   private RadioRow source;

   IconBinding(RadioRow row, ArrayValue arrayValue) {
      this.source = row;
      this.destination = arrayValue;
   }

   public final void getItems2() {
      if (this.destination.isActive()) {
         Icon icon = (Icon) this.destination.getValues();
         this.source.iconLabel.setIcon(icon);
      }

   }
}
