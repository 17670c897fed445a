/*
 * Key listener that steps the decimal field up on the up arrow (key code 38) and down on the down
 * arrow (40), consuming only those two keys.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class ArrowKeyNavigator extends KeyAdapter {
   private DecimalField navigator;

   public ArrowKeyNavigator(DecimalField g) {
      this.navigator = g;
   }

   final public void keyPressed(KeyEvent v) {
      if (v.getKeyCode() == 38) {
         this.navigator.stepValue(true);
         v.consume();
      } else if (v.getKeyCode() == 40) {
         this.navigator.stepValue(false);
         v.consume();
      }
   }
}
