/*
 * Table renderer that draws whole-number percentages with one shared progress bar and falls back
 * to the striped renderer with empty text for anything else.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JProgressBar;
import javax.swing.JTable;

/**
 * Shows a percentage (0 to 100) as a progress bar with its value written on it; a negative value
 * means none is known and shows an empty cell.
 */
final class PercentageCellRenderer extends StripedCellRenderer {
    /**
     * One bar serves every cell, so each call sets its value, text and enabled state afresh.
     */
    private final JProgressBar bar = new JProgressBar(0, 100);

    /**
     * The width is the bar's preferred width in pixels.
     */
    PercentageCellRenderer(int width) {
        bar.setStringPainted(true);
        bar.setPreferredSize(new Dimension(width, bar.getPreferredSize().height));
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A null or non-Integer value counts as -1 and so shows an empty cell.
        int percent = value instanceof Integer ? ((Integer) value).intValue() : -1;
        if (percent < 0) {
            return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        }
        // The bar's range model holds values above 100 at 100 while the text still shows the raw
        // number: 150 shows a full bar reading 150%.
        bar.setValue(percent);
        bar.setString(percent + "%");
        // The bar greys out along with a disabled table.
        bar.setEnabled(table.isEnabled());
        return bar;
    }
}
