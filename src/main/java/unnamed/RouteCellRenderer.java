package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import wmt.common.framework.PortOption;

/** Paints list items, highlighting marked ones. */
public final class RouteCellRenderer extends DefaultListCellRenderer {
    private final Color highlightColor;

    /**
     * Initialize the cell renderer.
     * @param highlightColor color used to mark certain elements
     */
    public RouteCellRenderer(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * Format the contents of a cell.
     * @param l the list of items
     * @param value value to display
     * @param index cell index
     * @param isSelected true if the specified cell is currently selected
     * @param isFocused true if the cell has focus
     * @return component whose paint() method will render the specified value
     * @see JList
     * @see DefaultListCellRenderer#getListCellRendererComponent
     */
    public final Component getListCellRendererComponent(JList l, Object value, int index, boolean isSelected, boolean isFocused) {
        // The superclass call sets the selection colours and the border first; the code below then
        // overrides the text, foreground and tooltip.
        super.getListCellRendererComponent(l, value, index, isSelected, isFocused);
        // This cast runs before the instanceof check, so a value that is not null and not a
        // PortOption throws ClassCastException here.
        PortOption item = (PortOption) value;
        if (value instanceof PortOption) {
            // Ports in use are painted in the highlight colour and all others in black; both get
            // the item's label and description.
            if (item.isUsed()) {
                setText(item.getLabel());
                setForeground(highlightColor);
                setToolTipText(item.getDescription());
            } else {
                setText(item.getLabel());
                setForeground(Color.BLACK);
                setToolTipText(item.getDescription());
            }
        } else {
            // Reached only for null values, which show as an empty cell with no tooltip.
            setText("");
            setToolTipText(null);
        }
        return this;
    }
}
