package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JToggleButton;

import org.junit.Test;

import wmt.common.components.MeasurementType;
import wmt.common.components.ObservableList;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;
import wmt.common.components.TimelinePeriod;
import wmt.common.framework.ZonedDate;

/**
 * The history screen's graph and report (DiagHistory): the report lists the events of the range
 * that the graph's selection marker holds, and of all periods when nothing is selected.
 */
public class HistoryGraphTest {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private static TimelinePeriod period(int hour, String[] events) {
        long start = 1700000000000L + hour * 3600000L;
        TimelinePeriod period = new TimelinePeriod(new ZonedDate(new Date(start), UTC),
                new ZonedDate(new Date(start + 3600000L), UTC));
        period.putAttribute(new PeriodDataKey(MeasurementType.EVENTS, PortRole.none),
                new ObservableList(Arrays.asList(events)));
        return period;
    }

    private static void collect(Component c, Class type, List found) {
        if (type.isInstance(c)) {
            found.add(c);
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                collect(children[i], type, found);
            }
        }
    }

    private static List listed(JList list) {
        List items = new ArrayList();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            items.add(list.getModel().getElementAt(i));
        }
        return items;
    }

    @Test
    public void reportListsTheEventsOfTheSelectedRange() throws Exception {
        EventList history = new EventList();
        List periods = new ArrayList();
        periods.add(period(0, new String[] {"link down"}));
        periods.add(period(1, new String[] {}));
        periods.add(period(2, new String[] {"link up", "config changed"}));
        history.setItems(periods);

        GraphSummaryPanel summary = new GraphSummaryPanel(history, false);
        JComponent panel = summary.buildPanel();
        summary.refresh();

        // the Report button shows the report under its summary strip
        List buttons = new ArrayList();
        collect(panel, JToggleButton.class, buttons);
        for (int i = 0; i < buttons.size(); i++) {
            JToggleButton button = (JToggleButton) buttons.get(i);
            if (Messages.getText("HIST_REPORT").equals(button.getToolTipText())) {
                button.doClick();
            }
        }

        List lists = new ArrayList();
        collect(panel, JList.class, lists);
        assertEquals(1, lists.size());
        JList events = (JList) lists.get(0);
        // nothing selected: the report covers every period
        assertEquals(Arrays.asList(new Object[] {"link down", "link up", "config changed"}), listed(events));

        // the graph's selection marker picks the last period only
        List charts = new ArrayList();
        collect(panel, ZoomablePanel.class, charts);
        assertTrue(charts.size() >= 1);
        ((ZoomablePanel) charts.get(0)).getEndMarker().setRange(new Interval2(2, 3));
        assertEquals(Arrays.asList(new Object[] {"link up", "config changed"}), listed(events));
    }

    /** A module with no history yet (no period) still gets its graph and report. */
    @Test
    public void anEmptyHistoryBuildsItsView() {
        GraphSummaryPanel summary = new GraphSummaryPanel(new EventList(), false);
        summary.buildPanel();
        summary.refresh();
    }
}
