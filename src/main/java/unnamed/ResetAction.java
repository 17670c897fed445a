/*
 * When fired, stops cell editing on the owning AutoFillSelectionPanel and then resets its
 * dataSource, in that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAction implements ActionListener
{
   private AutoFillSelectionPanel owner;

   ResetAction(AutoFillSelectionPanel owner)
   {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e)
   {
      this.owner.stopCellEditing();
      this.owner.dataSource.reset();
   }
}
