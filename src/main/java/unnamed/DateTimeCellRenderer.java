/*
 * Table cell renderer that turns a ZonedDate into text with milliseconds and the value's own time
 * zone before the striped superclass renders it; any other value passes through unchanged.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;

import wmt.common.framework.ZonedDate;

/**
 * A renderer to format date objects in a table.
 */
final class DateTimeCellRenderer extends StripedCellRenderer
{

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
            boolean focus, int row, int col)
    {
        // The date is formatted with its stored zone rather than a shared one.
        if (value instanceof ZonedDate)
        {
            ZonedDate rawDateInfo = (ZonedDate)value;

            value = DateFormatter2.formatDateWithMillis(rawDateInfo.getDate(),
                    "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", rawDateInfo.getZone(), false);
        }
        return super.getTableCellRendererComponent(table, value, selected, focus, row, col);
    }
}
