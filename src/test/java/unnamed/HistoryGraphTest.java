/*
 * Builds GraphSummaryPanel over an EventList of hour-long TimelinePeriod objects and inspects the
 * Swing tree it returns. Components are found by type with a recursive walk, since the tests
 * cannot reach them by name. The report's JList is read back as a plain list. The RSL row is
 * checked by painting its chart into an image and scanning the pixels. Each test calls refresh
 * after buildPanel, except the empty-history test, which checks the panel as built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToggleButton;

import org.junit.Test;

import wmt.common.components.MeasurementType;
import wmt.common.components.ObservableList;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;
import wmt.common.components.RslSample;
import wmt.common.components.TimelinePeriod;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ContextId;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.SensorEvent;

/**
 * The history screen's graph and report (DiagHistory): the report lists the events of the range
 * that the graph's selection marker holds, and of all periods when nothing is selected.
 */
public class HistoryGraphTest {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Each period spans one hour from a fixed instant plus hour hours, in UTC. Its events are
     * stored under the EVENTS key with no port role.
     */
    private static TimelinePeriod period(int hour, Object[] events) {
        long start = 1700000000000L + hour * 3600000L;
        TimelinePeriod period = new TimelinePeriod(new ZonedDate(new Date(start), UTC),
                new ZonedDate(new Date(start + 3600000L), UTC));
        period.putAttribute(new PeriodDataKey(MeasurementType.EVENTS, PortRole.none),
                new ObservableList(Arrays.asList(events)));
        return period;
    }

    /**
     * Depth-first walk that visits a component before its children, so matches come out in the
     * order of the component tree.
     */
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
        // The empty middle period checks that a period with no events adds nothing to the report.
        periods.add(period(1, new String[] {}));
        periods.add(period(2, new String[] {"link up", "config changed"}));
        history.setItems(periods);

        GraphSummaryPanel summary = new GraphSummaryPanel(history, false);
        JComponent panel = summary.buildPanel();
        summary.refresh();

        // the Report button shows the report under its summary strip
        showReport(panel);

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
        ((ZoomablePanel) charts.get(0)).getEndMarker().setRange(new IntInterval(2, 3));
        assertEquals(Arrays.asList(new Object[] {"link up", "config changed"}), listed(events));
    }

    /** The report lists an event of the log by its date and time, its location and its name. */
    @Test
    public void reportShowsAnEventByItsTimeLocationAndName() throws Exception {
        EventDescriptor linkUp = new EventDescriptor(new EventOID("1.1"), "Link up", 0, true, AlarmSeverity.fromLevel(3), null);
        SensorEvent event = new SensorEvent(linkUp, ContextId.of("terminal"), "Link up", true, "admin",
                new ZonedDate(new Date(1700000000000L), UTC), 0, -1, "", "", 1);
        EventList history = new EventList();
        history.setItems(Arrays.asList(new Object[] {period(0, new Object[] {event})}));
        GraphSummaryPanel summary = new GraphSummaryPanel(history, false);
        JComponent panel = summary.buildPanel();
        summary.refresh();
        showReport(panel);

        List lists = new ArrayList();
        collect(panel, JList.class, lists);
        JList events = (JList) lists.get(0);
        JLabel shown = (JLabel) events.getCellRenderer().getListCellRendererComponent(events,
                events.getModel().getElementAt(0), 0, false, false);
        // The expected text joins the event's time with weekday, milliseconds and zone name, its
        // context and its name, with two spaces between the parts.
        assertEquals("Tue 14-Nov-2023  22:13:20.000 (UTC)  terminal  Link up", shown.getText());
    }

    /** Clicks the summary's Report button, which shows the report under the summary strip. */
    private static void showReport(JComponent panel) {
        List buttons = new ArrayList();
        collect(panel, JToggleButton.class, buttons);
        for (int i = 0; i < buttons.size(); i++) {
            JToggleButton button = (JToggleButton) buttons.get(i);
            // The button is found by its localized tooltip, so the check follows whatever text
            // Messages holds for HIST_REPORT.
            if (Messages.getText("HIST_REPORT").equals(button.getToolTipText())) {
                button.doClick();
            }
        }
    }

    /**
     * The RSL row draws a period's reading from its high level down to its low one at the heights
     * its scale gives them, and its ruler labels the scale's top (0 dBm) at the top and its bottom
     * (-50 dBm, the wider label) at the bottom.
     */
    @Test
    public void rslRowDrawsTheReadingOnTheScaleItsRulerShows() {
        TimelinePeriod bin = period(0, new String[] {});
        bin.putAttribute(new PeriodDataKey(MeasurementType.RSL, PortRole.none),
                new RslSample(-46, -44, -45, -100, -20, true));
        EventList history = new EventList();
        history.setItems(Arrays.asList(new Object[] {bin}));
        GraphSummaryPanel summary = new GraphSummaryPanel(history, false);
        JFrame frame = new JFrame();
        frame.getContentPane().add(summary.buildPanel());
        summary.refresh();
        // The frame is packed and sized but never shown. Validation is enough to give the chart
        // real bounds to paint into.
        frame.pack();
        frame.setSize(600, 500);
        frame.validate();

        List charts = new ArrayList();
        collect(frame.getContentPane(), ZoomablePanel.class, charts);
        // The RSL chart is the second ZoomablePanel found in tree order.
        ZoomablePanel chart = (ZoomablePanel) charts.get(1);
        Rectangle rsl = null;
        for (int i = 0; i < chart.markers.size(); i++) {
            // The RSL row is picked out among the chart's markers by its scale value.
            if (((AxisLayout) chart.markers.get(i)).getScale() == 8D) {
                rsl = ((AxisLayout) chart.markers.get(i)).getCanvas().getBounds();
            }
        }
        // Painting the marker panel into an off-screen image lets its pixels be read without a
        // screen.
        BufferedImage image = new BufferedImage(chart.markerPanel.getWidth(), chart.markerPanel.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        chart.markerPanel.paint(g);
        g.dispose();
        frame.dispose();

        // the bar's (green) outline in the middle of the row, and the right end of the ruler's
        // (grey) text in the row's upper and lower halves
        int top = -1;
        int bottom = -1;
        int[] textEnd = {-1, -1};
        for (int y = 0; y < rsl.height; y++) {
            for (int x = 0; x < rsl.width; x++) {
                Color c = new Color(image.getRGB(rsl.x + x, rsl.y + y));
                // In the middle column, a pixel whose green exceeds its red by more than 50 counts
                // as the bar's outline. The first such row is kept as the top and the last as the
                // bottom.
                if (x == rsl.width / 2 && c.getGreen() - c.getRed() > 50) {
                    top = top < 0 ? y : top;
                    bottom = y;
                }
                if (c.getRed() == c.getGreen() && c.getGreen() == c.getBlue() && c.getRed() < 160) {
                    // A grey pixel darker than 160 counts as ruler text. 2 * y / height gives 0
                    // for the upper half and 1 for the lower half, and each slot keeps the
                    // rightmost x seen.
                    textEnd[2 * y / rsl.height] = Math.max(textEnd[2 * y / rsl.height], x);
                }
            }
        }
        int h = rsl.height - 1;
        // The scale maps 0 dBm to row 0 and -50 dBm to row h. With h = 99, -44 lands at 99 - 99 *
        // 6 / 50 = 87.12, so row 87 is expected within one pixel.
        assertEquals(Math.round(h - h * (-44 + 50) / 50.0), top, 1);
        assertEquals(Math.round(h - h * (-46 + 50) / 50.0), bottom, 1);
        // The upper label must have been found at all, and it must end left of the wider lower
        // one.
        assertTrue(textEnd[0] + " " + textEnd[1], textEnd[0] > 0 && textEnd[0] < textEnd[1]);
    }

    /**
     * A history with no periods yet (a module that has kept none, or one just cleared) shows its
     * graph and report over an empty range.
     */
    @Test
    public void aHistoryWithoutPeriodsShowsAnEmptyRange() {
        GraphSummaryPanel summary = new GraphSummaryPanel(new EventList(), false);
        JComponent panel = summary.buildPanel();
        List labels = new ArrayList();
        collect(panel, JLabel.class, labels);
        List texts = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {
            texts.add(((JLabel) labels.get(i)).getText());
        }
        // The collected texts are used as the failure message to show what the labels held.
        assertTrue(texts.toString(), texts.contains("Empty"));
    }
}
