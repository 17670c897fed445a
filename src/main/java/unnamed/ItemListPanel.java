/*
 * Fills a Swing list with the event items of the periods in an interval. Each period is read from
 * an IndexedSource, and its events come from the period's EVENTS attribute. setLocation rebuilds
 * the list model from scratch on every call, so the list always reflects the last interval passed
 * in.
 */
package unnamed;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

import wmt.common.components.MeasurementType;
import wmt.common.components.ObservableList;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;
import wmt.common.components.TimelinePeriod;

/**
 * The report's list of the events recorded in the periods of the chosen range, oldest first.
 */
public final class ItemListPanel implements ComponentHolder {
    /**
     * One shared key for the event-list attribute, with no port role.
     */
    private static final PeriodDataKey eventsKey = new PeriodDataKey(MeasurementType.EVENTS, PortRole.none);
    private final IndexedSource source;
    private final DefaultListModel items = new DefaultListModel();
    private final JScrollPane pane = new JScrollPane(new JList(items));

    public ItemListPanel(IndexedSource source) {
        this.source = source;
    }

    public final JComponent getComponent() {
        return pane;
    }

    /**
     * Lists the events of every period of the range that the source still holds; a period without
     * an active event list adds nothing.
     */
    public final void setLocation(IntInterval location) {
        items.clear();
        // An empty interval leaves the list cleared.
        if (!location.isNonEmpty()) {
            return;
        }
        // The range is clipped to what the source holds. For example, an interval of 5 to 20 over
        // a source of size 12 whose first held index is 8 visits only indices 8 to 11.
        int end = Math.min(location.getEnd(), source.size());
        for (int i = Math.max(location.getStart(), source.firstHeldIndex()); i < end; i++) {
            TimelinePeriod period = (TimelinePeriod) source.getItem(i);
            ObservableList list;
            // A period that is null, lacks the attribute, or has an inactive list is skipped
            // without adding anything.
            if (period != null && (list = (ObservableList) period.getAttribute(eventsKey)) != null && list.isActive()) {
                for (Iterator iterator = list.getItems().iterator(); iterator.hasNext();) {
                    items.addElement(iterator.next());
                }
            }
        }
    }
}
