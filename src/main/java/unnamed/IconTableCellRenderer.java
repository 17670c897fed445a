/*
 * Renders table cells as a centered icon chosen by looking up the cell value in a key-to-IconText
 * map, with the entry's text used as tooltip and accessible description. putIcon adds entries and
 * grows the renderer's minimum and preferred size to fit the largest icon so far.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;

public final class IconTableCellRenderer extends StripedCellRenderer {

    private final Map iconMap;
    private IconText defaultEntry;
    private int iconWidth;
    private int iconHeight;
    private boolean showIconsAlways;

    public IconTableCellRenderer() {
        defaultEntry = null;
        // Sizes start at 16 by 16 and only grow, so the renderer is never smaller than 20 by 20
        // pixels.
        iconWidth = 16;
        iconHeight = 16;
        showIconsAlways = true;
        iconMap = new HashMap();
        setOpaque(true);
        updatePreferredSize();
    }

    public IconTableCellRenderer(final Map map) {
        this();
        for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
            final Object key = iterator.next();
            // Each map value must be an IconText; it is re-added through putIcon so that its icon
            // can widen the size.
            final IconText entry = (IconText) map.get(key);
            putIcon(key, entry.getIcon(), entry.getText());
        }
    }

    public final void putIcon(final Object key, final Icon icon, final String text) {
        Preconditions.checkNotNull(key);
        final IconText entry = new IconText(icon, text);
        iconMap.put(key, entry);
        final Icon i = entry.getIcon();
        // For example, a 24 by 18 icon raises the size to 24 by 18, giving a preferred size of 28
        // by 22.
        iconWidth = Math.max(iconWidth, i.getIconWidth());
        iconHeight = Math.max(iconHeight, i.getIconHeight());
        updatePreferredSize();
    }

    public final Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        // The superclass gets null instead of the value; this renderer then sets its own icon and
        // clears the text.
        super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row,
                column);
        final boolean showIcon = showIconsAlways
                || table.isCellEditable(row, column);
        if (showIcon) {
            // A null or unmapped value leaves both icon and tooltip null, so the cell is blank.
            final IconText entry = value != null ? ((IconText) iconMap.get(value))
                    : null;
            Icon icon = null;
            String text = null;
            final IconText iconText1 = entry != null ? entry : null;
            if (iconText1 != null) {
                icon = iconText1.getIcon();
                text = iconText1.getText();
            }
            setText(null);
            setIcon(icon);
            // Alignment 0 is SwingConstants.CENTER.
            setHorizontalAlignment(0);
            setToolTipText(text);
            getAccessibleContext().setAccessibleDescription(text);
        } else {
            setIcon(null);
        }
        return this;
    }

    private void updatePreferredSize() {
        final Dimension size = new Dimension(iconWidth + 4, iconHeight + 4);
        setMinimumSize(size);
        setPreferredSize(size);
    }
}
