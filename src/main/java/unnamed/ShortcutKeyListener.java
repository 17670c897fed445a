/*
 * Adds Ctrl+PageDown, Ctrl+PageUp and Ctrl+End shortcuts to the alarm tree for next alarm,
 * previous alarm and expanding active alarms. Each matched key is consumed so other handlers do
 * not also act on it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ShortcutKeyListener extends KeyAdapter {
   private TreeView2 navigator;

   /**
    * The byte parameter is not used; the package constructor passes 0.
    */
   private ShortcutKeyListener(final TreeView2 view, final byte pri) {
      this.navigator = view;
   }

   public final void keyPressed(final KeyEvent event) {
      // Only react to events from the view itself
      if (event.getSource() == navigator.alarmTree) {
         // Each shortcut needs Ctrl held; the same key without Ctrl passes through.
         if ((event.getKeyCode() == KeyEvent.VK_PAGE_DOWN) && (event.isControlDown())) {
            navigator.selectNextAlarm();
            event.consume();
            return;
         }
         if ((event.getKeyCode() == KeyEvent.VK_PAGE_UP) && (event.isControlDown())) {
            navigator.selectPreviousAlarm();
            event.consume();
            return;
         }
         // This is the last check, so no return is needed after it.
         if ((event.getKeyCode() == KeyEvent.VK_END) && (event.isControlDown())) {
            navigator.expandActiveAlarms();
            event.consume();
         }
      }
   }

   ShortcutKeyListener(final TreeView2 view) {
      this(view, (byte) 0);
   }
}
