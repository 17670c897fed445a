package portal.diagnostics.ethernet;

import javax.swing.JComboBox;

import unnamed.IpAssignmentMode;

/**
 * Combo box of assignment modes, initially disabled.
 */
public final class VlanComboBox
    extends JComboBox {
    /**
     * Creates the combo box.
     * @param items items
     */
    public VlanComboBox(IpAssignmentMode[] items) {
        super(items);
        // The combo starts disabled, with DYNAMIC selected.
        setEnabled(false);
        setSelectedItem(IpAssignmentMode.DYNAMIC);
    }
}
