/*
 * Hides the owning inline text editor when the Escape key is pressed.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EscapeKeyAdapter extends KeyAdapter {
   private InlineTextEditor owner;

   EscapeKeyAdapter(InlineTextEditor field) {
      this.owner = field;
   }

   public final void keyPressed(KeyEvent e) {
      // 27 is the Escape key code, KeyEvent.VK_ESCAPE.
      if(e.getKeyCode() == 27) {
         this.owner.hide();
      }

   }
}
