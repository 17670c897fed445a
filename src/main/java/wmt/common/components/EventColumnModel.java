package wmt.common.components;

import java.util.List;

/**
 * Table model for an event.
 */
final class EventColumnModel extends EventTableModel {
    /**
     * The event list shown by this model.
     */
    private final FilteredSensorList source;

    private EventBrowser owner;

    /**
     * Creates a column model for the specified active event list.
     * @param browser the event browser owning this model.
     * @param source the source list required by this model.
     */
    public EventColumnModel(final EventBrowser browser, final FilteredSensorList source) {
        super();
        owner = browser;

        assert source != null;

        this.source = source;
    }

    public final int getSelectedIndex() {
        //Maps the sorter's sort column to the column index of this table model.
        switch (owner.sorter.getSortColumn()) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 3;
            default:
                return -1;
        }
    }

    public final boolean hasSelection() {
        //True when the sorter is not in ascending mode.
       if (owner.sorter.isAscending()) {
           return false;
       }
       return true;
    }

    public final void setSelectedIndex(final int column) {
        //Maps the column index of this table model to the sorter's sort column; choosing the current sort column
        //again reverses the sort direction.
        if (column < 0 || column >= getColumnCount()) {
            throw new IndexOutOfBoundsException();
        }

        //Get the sort column that corresponds to the physical column indicated.
        int logicalIndex;
        // This is the inverse of getSelectedIndex. The bounds check above means the default case
        // is not reached for valid columns.
        switch(column) {
            case 0:
                logicalIndex = 0;
                break;
            case 1:
                logicalIndex = 2;
                break;
            case 2:
                logicalIndex = 1;
                break;
            case 3:
                logicalIndex = 5;
                break;
            case 4:
                logicalIndex = 3;
                break;
            case 5:
                logicalIndex = 4;
                break;
            default:
                logicalIndex = 4;
                break;
        }

        boolean descending = false;
        // Choosing the current sort column flips its direction. A different column always starts
        // ascending.
        if (owner.sorter.getSortColumn() == logicalIndex) {
            descending = !owner.sorter.isAscending();
        }

        owner.sorter.setSort(logicalIndex, descending);
    }

    protected final List getEvents() {
        return source.getItems2();
    }
}
