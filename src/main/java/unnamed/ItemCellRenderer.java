/*
 * Renders list entries that are PhysicalComponent objects, showing the address label as text and
 * the type's icon. The ModuleResetPanel argument is not stored.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import wmt.common.framework.PhysicalComponent;

final class ItemCellRenderer extends DefaultListCellRenderer {

    private ItemCellRenderer(ModuleResetPanel modulereset, byte marker) {
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The superclass call sets the selection colours and focus border first, and the text and
        // icon are then overwritten. A value that is not a PhysicalComponent fails the cast with
        // ClassCastException.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        PhysicalComponent component = (PhysicalComponent)value;
        this.setText(component.getAddress().getLabel());
        this.setIcon(component.getType().getIcon());
        return this;
    }

    ItemCellRenderer(ModuleResetPanel modulereset) {
        this(modulereset, (byte) 0);
    }
}
