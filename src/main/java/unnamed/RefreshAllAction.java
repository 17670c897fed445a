package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On any action event, refreshes every panel of the GraphPanel in array order and ignores the
 * event's details.
 */
final class RefreshAllAction implements ActionListener {
   private GraphPanel group;

   RefreshAllAction(GraphPanel group) {
      this.group = group;
   }

   public final void actionPerformed(ActionEvent event) {
      for(int i = 0; i < this.group.panels.length; ++i) {
         this.group.panels[i].refresh();
      }

   }
}
