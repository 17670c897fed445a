/*
 * Toggles an Adjustable between the on and off labels: switching off happens at once, while
 * switching on first needs a yes in a confirmation dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class EjectAction implements ActionListener
{
   private Adjustable owner;

   /**
    * The menu argument is not kept.
    */
   EjectAction(ContextMenuBuilder menu, Adjustable adjustable)
   {
      this.owner = adjustable;
   }

   public final void actionPerformed(ActionEvent e)
   {
      if (this.owner.getValue() == OnOffValue.onLabel)
      {
         this.owner.setValue(OnOffValue.offLabel);
      }
      else
      {
         int i = JOptionPane.showConfirmDialog(null, Messages.getText("MENU_EJECT"), Messages.getText("MENU_EJECT_DIALOG"), JOptionPane.YES_NO_OPTION);

         // Declining or closing the dialog leaves the value as it was.
         if (i != JOptionPane.YES_OPTION)
         {
            return;
         }

         this.owner.setRange(new BigNumber(60));
         this.owner.setValue(OnOffValue.onLabel);
      }
   }
}
