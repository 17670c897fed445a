/*
 * Orders SensorEvent objects by one of six selectable columns and tells registered listeners when
 * the sort column or direction changes. setSort checks and stores the choice, and it fires the
 * shared change event only when something really changes. compare reads the current choice on each
 * call, so a list sorted with it must be re-sorted after that event. Ties fall back to the event
 * id, so two distinct ids never compare equal.
 */
package wmt.common.components;

import java.util.Comparator;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.ModelChangeSupport;
import wmt.common.framework.StateListener;
import wmt.common.sensormodels.SensorEvent;

public final class ColumnComparator implements Comparator, ListenerRegistry
{
    /**
     * The default is column 4, the timestamp, in ascending order.
     */
    private int sortColumn = 4;

    private boolean ascending = true;

    private ModelChangeSupport listeners = new ModelChangeSupport();

    /**
     * One event object is built once and reused for every notification, carrying the source string
     * given to the constructor.
     */
    private final Attributes2 changeEvent;

    public ColumnComparator(String source)
    {
        super();

        changeEvent = new Attributes2(this, source);
    }

    public final int getSortColumn()
    {
        return sortColumn;
    }

    public final boolean isAscending()
    {
        return ascending;
    }

    public final void setSort(int sortColumn, boolean ascending)
    {
        // Only columns 0 to 5 exist; any other value is rejected before state changes.
        if (sortColumn < 0 || sortColumn > 5)
        {
            throw new IllegalArgumentException();
        }

        if (this.sortColumn != sortColumn || this.ascending != ascending)
        {
            this.sortColumn = sortColumn;
            this.ascending = ascending;

            listeners.fireEvent(changeEvent);
        }
    }

    public final int compare(Object obj, Object obj1)
    {
        if ((obj instanceof SensorEvent == false) || (obj1 instanceof SensorEvent == false))
        {
            // Both arguments must be SensorEvents; a null argument fails here with a
            // NullPointerException while building the message.
            throw new IllegalArgumentException("This shouldn't happen " + obj.getClass() + " " + obj1.getClass());
        }

        SensorEvent first = (SensorEvent)obj;
        SensorEvent second = (SensorEvent)obj1;
        int ret = 0;

        switch (sortColumn)
        {
            case 0:
                ret = first.getChannelName().compareTo(second.getChannelName());
                break;

            case 1:
                ret = first.getDescription().compareTo(second.getDescription());
                break;

            case 2:
                ret = first.getStatus().compareTo(second.getStatus());
                break;

            case 3:
                ret = first.getName().compareTo(second.getName());
                break;

            case 4:
                long firstTime = first.getTimestamp().getDate().getTime();
                long secondTime = second.getTimestamp().getDate().getTime();

                // Column 4 sorts by date and time first. Equal times fall back to the category
                // name.
                if ((ret = firstTime < secondTime ? -1 : firstTime > secondTime ? 1 : 0) == 0)
                {
                    ret = first.getCategory().getName().compareTo(second.getCategory().getName());
                }
                break;

            case 5:
                // Ascending order puts inactive events before active ones, since true minus false
                // gives 1.
                ret = (first.isActive() ? 1 : 0) - (second.isActive() ? 1 : 0);
                break;

            default:
                assert false;
                break;
        }

        // The direction is applied before the id tie-break, so equal rows always order by
        // ascending id; for example, ids 3 and 7 give -1 in both directions.
        if (ascending == false)
        {
            ret = -ret;
        }

        if (ret == 0)
        {
            ret = new Integer(first.getId()).compareTo(new Integer(second.getId()));
        }

        return ret;
    }

    public final void addListener(StateListener listener)
    {
        listeners.addListener(listener);
    }

    public final void removeListener(StateListener listener)
    {
        listeners.removeListener(listener);
    }
}
