package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalModule;

/**
 * On OK, merges the subject with the chosen partner under the chosen protection, then closes
 * the dialog.
 */
final class DialogOkListener
    implements ActionListener
{
    private CreateProtectionDialog dialog;

    DialogOkListener(CreateProtectionDialog d)
    {
        dialog = d;
    }

    public void actionPerformed(final ActionEvent e)
    {
        final TerminalModule whichOne = dialog.selectedPartner();
        final ProtectionType selectedCardAction =
            CreateProtectionDialog.consequenceFor(dialog, whichOne);

        dialog.partnerRule.merge(
            dialog.subject, whichOne.getTertiary(), selectedCardAction);

        // Runs only after applyProtection returns, so an exception there leaves the dialog open.
        dialog.hide();
        dialog.dispose();
    }
}
