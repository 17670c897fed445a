/*
 * On each action, has the preferences panel browse for a file and then update its browser path, in
 * that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener
   implements ActionListener
{
   ResetActionListener(PreferencesPanel filePanel)
   {
      target = filePanel;
   }

   public final void actionPerformed(ActionEvent event)
   {
      target.browseForFile();
      target.updateBrowserPath();
   }

   private PreferencesPanel target;
}
