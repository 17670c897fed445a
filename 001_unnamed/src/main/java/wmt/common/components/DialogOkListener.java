package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalModule;

/**
 * On OK, applies the protection chosen in the dialog to its subject, then closes it.
 */
final class DialogOkListener
    implements ActionListener
{
    private ProtectionDialog dialog;

    DialogOkListener(ProtectionDialog d)
    {
        dialog = d;
    }

    public void actionPerformed(final ActionEvent e)
    {
        final TerminalModule whichOne = dialog.getSelectedModule();
        final ProtectionType selectedCardAction =
            dialog.getProtectionStatus(whichOne);

        dialog.protectionHandler.applyProtection(
            dialog.subject, whichOne, selectedCardAction);

        // Runs only after applyProtection returns, so an exception there leaves the dialog open.
        dialog.hide();
        dialog.dispose();
    }
}
