/*
 * Listens for mouse releases on a connection panel's table. A left double click fires the
 * ConfEditCircuits action with a null argument. A right-button release builds a fresh popup menu
 * from the panel's items list and shows it at the click point.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class CircuitPopupListener extends MouseAdapter {
   /**
    * Set in the static block from the panel class's assertion status, so the check in
    * mouseReleased runs only when assertions are enabled.
    */
   private static boolean assertionsDisabled;
   private ConnectionPanel owner;
   private static Class arrayClass;

   private CircuitPopupListener(ConnectionPanel lncTableCircuitsPanel, byte unused) {
      this.owner = lncTableCircuitsPanel;
   }

   public final void mouseReleased(MouseEvent e) {
      // Button 1 is the left button and button 3 the right. Since the count test is >= 2, triple
      // clicks also fire the edit action.
      if(e.getButton() == 1 && e.getClickCount() >= 2) {
         ActionRegistry.getInstance().fireActionWithArgument("ConfEditCircuits", (Object)null, this);
      } else if(e.getButton() == 3) {
         // The panel must hold at least one menu item before a popup is built.
         if(!assertionsDisabled && this.owner.items.size() <= 0) {
            throw new AssertionError();
         }

         // A new menu is created on each right release, so changes to the panel's item list appear
         // in the next popup.
         JPopupMenu popup = new JPopupMenu();
         for(JMenuItem item : (List<JMenuItem>)this.owner.items) {
            popup.add(item);
         }

         popup.show(e.getComponent(), e.getX(), e.getY());
      }

   }

   CircuitPopupListener(ConnectionPanel lncTableCircuitsPanel) {
      this(lncTableCircuitsPanel, (byte)0);
   }

   static {
      Class var0 = arrayClass;
      if(arrayClass == null) {
         var0 = arrayClass = (new ConnectionPanel[0]).getClass().getComponentType();
      }

      assertionsDisabled = !var0.desiredAssertionStatus();
   }
}
