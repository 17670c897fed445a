/*
 * Forwards each of the three kinds of document change (insert, remove and attribute change) to
 * IpAddressField.updateAddress for the owning field, so the address is recomputed after any edit.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener implements DocumentListener {
    private IpAddressField owner;

    DocumentChangeListener(IpAddressField field) {
        owner = field;
    }

    public final void insertUpdate(DocumentEvent e) {
        IpAddressField.updateAddress(owner);
    }

    public final void removeUpdate(DocumentEvent e) {
        IpAddressField.updateAddress(owner);
    }

    public final void changedUpdate(DocumentEvent e) {
        IpAddressField.updateAddress(owner);
    }
}
