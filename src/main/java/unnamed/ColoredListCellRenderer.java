/*
 * List cell renderer that paints component-valued entries directly, striping unselected rows
 * between the list background and the theme's Highlight colour.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Displays lines with alternating background colors.
 *
 */
public final class ColoredListCellRenderer extends DefaultListCellRenderer {

    public ColoredListCellRenderer() {
    }

    /**
     * Override method in order to provide different color for sibling elements.
     *
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList,
     *      java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list,
            Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // Non-component values fall back to the default label rendering, so plain strings get no
        // striping.
        if (!(value instanceof JComponent))
            return super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);

        // The value component itself is returned, so the colours set below stay on that component
        // between paints.
        Component component = (Component) value;
        if (isSelected) {
            component.setBackground(list.getSelectionBackground());
            component.setForeground(list.getSelectionForeground());
        } else {
            // Even indexes use the list background and odd ones the Highlight colour, e.g. rows 0
            // and 2 plain, rows 1 and 3 highlighted.
            component.setBackground((index % 2 == 0) ? list.getBackground()
                    : UiTheme.getColor("Highlight"));
            component.setForeground(list.getForeground());
        }

        return component;
    }
}
