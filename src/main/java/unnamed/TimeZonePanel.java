/*
 * A combo box of fixed whole-offset time zones, plus a button that opens a list of every available
 * zone. Whichever zone is picked, the combo selects the fixed option whose offset matches at the
 * time held in the panel's calendar. formatGmtOffset builds the labels for both the fixed options
 * and the dialog entries. convertToZone moves a calendar into another zone while keeping its
 * wall-clock time.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComboBox;

public final class TimeZonePanel extends ToggleablePanel {

    private final JComboBox timeZoneCombo;
    private final JButton findButton = new JButton("...");

    public TimeZonePanel(Frame parentFrame) {
        super(new BorderLayout(6, 6));
        this.parentFrame = parentFrame;

        // The combo is built over the shared fixed-offset options, not over the full list of
        // available zones.
        this.timeZoneCombo = new JComboBox(zoneOptions);
        this.timeZoneCombo.setName("timeZone");
        this.timeZoneCombo.setFont(UiTheme.getUserTextFont());
        this.timeZoneCombo.setRenderer(new TimeZoneCellRenderer(this));

        this.findButton.setMargin(new Insets(0, 2, 0, 2));
        this.findButton.setName("findTimeZone");
        // The button's listener opens the chooser dialog built by chooseTimeZone.
        this.findButton.addActionListener(new FindZoneListener(this));

        add(this.timeZoneCombo, BorderLayout.CENTER);
        add(this.findButton, BorderLayout.EAST);
    }

    /**
     * Formats a millisecond offset as GMT, a signed hour and two-digit minutes. For example,
     * 19800000 gives GMT+5:30, -18000000 gives GMT-5:00, -1800000 gives GMT-0:30, and 0 gives just
     * GMT.
     */
    private static String formatGmtOffset(int i) {
        StringBuffer sb = new StringBuffer("GMT");
        if (i > 0) {
            sb.append("+");
        }
        if (i != 0) {
            int j = i / 60000;
            if (j < 0) {
                j = -j;
            }
            int k = i / 3600000;
            // offsets of less than an hour west of GMT have no negative hour to carry the sign
            if (i < 0 && k == 0) {
                sb.append("-");
            }
            sb.append(k);
            sb.append(":");
            if (k < 0) {
                k = -k;
            }
            // The minutes left over after the whole hours; both values are non-negative by this
            // point.
            int i1 = j - k * 60;
            if (i1 > 9) {
                sb.append(i1);
            } else {
                if ((i1 > 0) && (i1 < 10)) {
                    sb.append("0");
                    sb.append(i1);
                } else {
                    sb.append("00");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Holds 57 SimpleTimeZone options, one per half hour from -14:00 to +14:00, built once by the
     * static block below.
     */
    private static final TimeZone[] zoneOptions;

    /**
     * Builds a TimeZone for every available ID and sorts them with ZoneComparator, using the
     * default locale's Collator.
     */
    static TimeZone[] loadAllZones() {
        String[] ids = TimeZone.getAvailableIDs();

        List ids2 = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            ids2.add(TimeZone.getTimeZone(ids[i]));
        }

        Collator collator = Collator.getInstance();
        Collections.sort(ids2, new ZoneComparator(collator));

        return (TimeZone[]) ids2.toArray(new TimeZone[ids2.size()]);
    }

    final Frame parentFrame;
    /**
     * Supplies the instant at which zone offsets are compared; setCalendar replaces it.
     */
    Calendar calendar = new GregorianCalendar();

    // one fixed zone per half hour from GMT-14:00 to GMT+14:00
    static {
        List tz = new LinkedList();
        for (int I = -50400000; I <= 50400000; I += 1800000) {
            tz.add(new SimpleTimeZone(I, formatGmtOffset(I)));
        }
        zoneOptions = (TimeZone[]) tz.toArray(new TimeZone[tz.size()]);
    }

    public void setCalendar(Calendar c) {
        this.calendar = c;
        // The combo follows the new calendar's zone, judged by its offset at the new calendar's
        // time.
        selectZone(this.calendar.getTimeZone());
    }

    private void selectZone(TimeZone zone) {
        // Selects the first fixed option with the same offset now. If no option matches, for
        // example at a quarter-hour offset, the selection is left unchanged.
        for (int i = 0; i < zoneOptions.length; i++) {
            TimeZone tz = zoneOptions[i];
            boolean same = getOffsetNow(zone) == getOffsetNow(tz);

            if (same) {
                this.timeZoneCombo.setSelectedItem(tz);
                break;
            }
        }
    }

    /**
     * Returns the raw offset, plus the DST savings if the calendar's time falls in daylight time
     * for that zone. For example, a zone at +1:00 with one hour of savings gives +2:00 in summer.
     * The fixed options have no DST, so only their raw offset counts.
     */
    int getOffsetNow(TimeZone zone) {
        int i = zone.getRawOffset();
        if (zone.inDaylightTime(this.calendar.getTime())) {
            i += zone.getDSTSavings();
        }
        return i;
    }

    public TimeZone getSelectedZone() {
        return (TimeZone) this.timeZoneCombo.getSelectedItem();
    }

    /**
     * Keeps the wall-clock fields and shifts the instant. For example, 12:00 in a +2:00 zone moved
     * to GMT: the offsets are 7200000 and 0, so the copy first reads 10:00 GMT, and adding 7200000
     * ms brings it back to 12:00 GMT.
     */
    public static Calendar convertToZone(TimeZone timezone, Calendar date) {
        Calendar copy = (Calendar) date.clone();
        int zoneOffset = getZoneOffset(date, date.getTimeZone());
        int nowOffset = getZoneOffset(date, timezone);

        copy.setTimeZone(timezone);

        copy.add(Calendar.MILLISECOND, zoneOffset - nowOffset);

        return copy;
    }

    private static int getZoneOffset(Calendar cal, TimeZone zone) {
        return zone.getOffset(cal.getTime().getTime());
    }

    public void removeZoneListener(ItemListener il) {
        this.timeZoneCombo.removeItemListener(il);
    }

    public void addZoneListener(ItemListener il) {
        this.timeZoneCombo.addItemListener(il);
    }

    static void chooseTimeZone(TimeZonePanel panel) {
        List labels = new ArrayList();
        ListSelectDialog dialog = new ListSelectDialog(panel.parentFrame, " Select a Timezone");
        dialog.setName("timeZoneDlg");
        TimeZone[] zones = loadAllZones();
        for (int i = 0; i < zones.length; i++) {
            // Each entry is the zone ID followed by its current offset in brackets, which is the
            // format the selection parsing below relies on.
            labels.add(i, zones[i].getID() + " (" + formatGmtOffset(panel.getOffsetNow(zones[i])) + ")");
        }
        dialog.setItems(labels.toArray(), true);
        dialog.setSelection(panel.calendar.getTimeZone().getID());
        dialog.show();
        if (dialog.getSelection() != null) {
            // the zone ID is the part of the entry before the bracketed offset
            String selected = (String) dialog.getSelection();
            panel.selectZone(TimeZone.getTimeZone(selected.substring(0, selected.indexOf("(")).trim()));
        }
        dialog.dispose();
    }
}
