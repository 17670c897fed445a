/*
 * Routes each action event to the LicensePanel2 it was built with, through that panel's static
 * access$700 hook.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder3 implements ActionListener
{
   private LicensePanel2 owner;

   ActionForwarder3(LicensePanel2 owner)
   {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e)
   {
      LicensePanel2.access$700(this.owner, e);
   }
}
