/*
 * Presents a list of sensor events, supplied by a subclass, as a six-column Swing table: sensor
 * name, event state, severity, description, event name and timestamp. Subclasses provide the list
 * and the selection handling. getValueAt and getColumnClass map each column index to the same
 * field and its type, so renderers can choose by class.
 */
package wmt.common.components;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import unnamed.Messages;
import unnamed.ReportTableModel;

public abstract class EventTableModel extends AbstractTableModel implements ReportTableModel {

    protected abstract List getEvents();
    public abstract boolean hasSelection();
    public abstract int getSelectedIndex();
    public abstract void setSelectedIndex(int i);
    /**
     * Header texts are looked up once, when the class is initialized; columns 1 to 3 have empty
     * headers.
     */
    private static final String COLUMN_NAMES[] = {
        Messages.getText("EVENT_LOCATION"), "", "", "", Messages.getText("EVENT_NAME"), Messages.getText("EVENT_TIMESTAMP")
    };

    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    public int getRowCount() {
        // A null event list counts as zero rows rather than failing.
        if(getEvents() != null) {
            return getEvents().size();
        } else {
            return 0;
        }
    }

    public String getColumnName(int columnIndex) {
        return COLUMN_NAMES[columnIndex];
    }

    public Object getValueAt(int row, int col) {
        // A cell outside the table throws instead of returning null. For example, asking for (5,0)
        // with three events gives "Asked for (5,0) but size is (3,6)".
        if(row >= 0 && row < getRowCount() && col >= 0 && col < getColumnCount()) {
            Object value = null;
            wmt.common.sensormodels.SensorEvent sample = (wmt.common.sensormodels.SensorEvent)getEvents().get(row);
            switch(col) {
                case 0:
                    value = sample.getSensor().getName();
                    break;

                case 1:
                    value = sample.getEventState();
                    break;

                case 2:
                    value = sample.getSeverity();
                    break;

                case 3:
                    value = sample.getDescription();
                    break;

                case 4:
                    value = sample.getEventName();
                    break;

                case 5:
                    value = sample.getTimestamp();
                    break;

                // Unreachable after the bounds check; the assertion fires only when assertions are
                // enabled.
                default:
                    assert false : col;
                    break;
            }
            return value;
        } else {
            throw new IndexOutOfBoundsException("Asked for (" + row + "," + col + ") but size is " + "(" + getRowCount() + "," + getColumnCount() + ")");
        }
    }

    /**
     * Must stay in step with getValueAt: each index returns the class of the value that method
     * yields for that column.
     */
    public Class getColumnClass(int col) {
        if(col >= 0 && col < getColumnCount()) {
            Class class1 = null;
            switch(col) {
                case 0:
                    class1 = java.lang.String.class;
                    break;

                case 1:
                    class1 = wmt.common.framework.EventState.class;
                    break;

                case 2:
                    class1 = wmt.common.framework.AlarmSeverity.class;
                    break;

                case 3:
                    class1 = java.lang.String.class;
                    break;

                case 4:
                    class1 = java.lang.String.class;
                    break;

                case 5:
                    class1 = wmt.common.framework.ZonedDate.class;
                    break;

                default:
                    assert false : col;
                    class1 = java.lang.Object.class;
                    break;
            }
            return class1;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
