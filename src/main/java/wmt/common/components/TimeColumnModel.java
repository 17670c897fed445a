package wmt.common.components;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.ColumnModelBase;
import unnamed.DateFormatter2;

import wmt.common.framework.ZonedDate;

/**
 * A <code>TableModel</code> which shows the periods of a
 * {@link TimelineView}.
 *
 */
final class TimeColumnModel extends ColumnModelBase {
    /**
     * Link to the view which owns us and provides the periods.
     */
    private TimelineView view;

    /**
     * Creates the model for the specified view.
     *
     * @param timelineView The view which owns this model.
     */
    TimeColumnModel(final TimelineView timelineView) {
        super();

        view = timelineView;
    }

    /**
     * Returns the period for <em>column</em> (+columnOffset).
     *
     * @param row The row we need (ignored).
     * @param column The column that we want to inspect.
     * @return The period for the column.
     */
    public final Object getValueAt(final int row, final int column) {
        return getEntry(column);
    }

    /**
     * Helper method giving the entry at the specified column in the model.
     * @param column the column for which to retrieve the entry.
     * @return the entry at the column plus the column offset.
     */
    private TimelinePeriod getEntry(final int column) {
        // The view's column offset shifts which period a column shows. With offset 3, column 0
        // shows period 3.
        final int index = column + getOffset();
        return view.source.getItem(index);
    }

    /**
     * Column headers show the date or time at which the column's period
     * starts.
     *
     * @param column The column that we want to inspect.
     * @return A scale value.
     */
    public final String getColumnName(final int column) {
        // The header is empty when there is no period or no start date.
        String text = "";
        final TimelinePeriod entry = getEntry(column);
        if (entry != null) {
            final ZonedDate date = entry.getStart();
            if (date != null) {
                // The first column, and every column at zoom level 2, shows the date.
                if (column == 0 || view.zoomLevel == 2) {
                    text = DateFormatter2.formatDateWithMillis(date.getDate(), "dd-MMM-yy", date.getZone(), false);
                } else {
                    final Calendar calendar = new GregorianCalendar(date.getZone());
                    calendar.setTime(date.getDate());
                    // Other columns show HH:mm only on the hour. For example, 14:00 gives "14:00"
                    // and 14:30 gives "-".
                    if (calendar.get(Calendar.MINUTE) == 0) {
                        //On the hour.
                        text = DateFormatter2.formatDateWithMillis(date.getDate(), "HH:mm", date.getZone(), false);
                    } else {
                        //Not on the hour.
                        text = "-";
                    }
                }
            }
        }

        return text;
    }
}
