/*
 * Adds the collected warnings to the dialog under one heading and shows the dialog if it is
 * hidden.
 */
package unnamed;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

final class WarningsDisplayTask
    implements Runnable
{
    private MessageDialog owner;

    WarningsDisplayTask(MessageDialog messageDlg)
    {
        owner = messageDlg;
    }

    public final void run()
    {
        owner.appendFailure("Operation completed with warnings:", (String[]) owner.messages.toArray(new String[] {}));
        if(!owner.isVisible()) {
            owner.setCheckBoxVisible(true);
            owner.setLocationRelativeTo(owner.getOwner());
            owner.setVisible(true);
            // The list is cleared only when this run opened the dialog, and a true getItems2 then
            // saves the hideWarningDialog flag.
            owner.messages.clear();
            if(owner.getItems2()) {
                AppPreferences.setFlag(PreferenceKey.hideWarningDialog, true);
            }
        }
    }
}
