/*
 * Confirms the search popup field's selection when its list is double-clicked.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ListMouseListener extends MouseAdapter {
   private SearchPopupField target;

   ListMouseListener(SearchPopupField popup) {
      this.target = popup;
   }

   public final void mouseClicked(MouseEvent e) {
      // Only a click count of exactly 2 confirms; single and triple clicks do nothing.
      if(e.getClickCount() == 2) {
         this.target.confirmSelection();
      }
   }
}
