/*
 * Builds a label for every time zone the JVM reports, each showing the zone's current GMT offset,
 * and exposes the device clock's date and time. The constructor fills the label array, records the
 * current local time in the default zone, and registers the clock as a dependant. Attaching,
 * finishing and resetting all move the selection back to the first entry and notify.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import wmt.common.sensormodels.DateAndTimeValueInterface;

public final class TimeZoneSetting extends wmt.common.framework.BaseController
    implements DateTimeSource, ConfigurableView
{    
    private void resetSelection()
    {
        // The shared target of all three lifecycle hooks.
        selectedIndex = 0;
        notifyUpdate();
    }    
    
    // Builds an entry labelled with the zone's current offset, e.g. "(GMT+5:30)".
    private static LabelPair buildTimeZoneEntry(Calendar calendar, String s, TimeZone timezone)
    {
        // The one calendar is moved from zone to zone while its instant stays fixed, so every
        // label uses the same moment.
        calendar.setTimeZone(timezone);
            
        // Fields 15 and 16 are ZONE_OFFSET and DST_OFFSET, so the sum is the total offset in
        // milliseconds, daylight saving included.
        int static_int = calendar.get(15) + calendar.get(16);

        StringBuffer buffer = new StringBuffer();
            
        buffer.append("(GMT");      
        
        // A negative offset gets its minus sign from the hour value appended below.
        if (static_int > 0) buffer.append("+");
        
        if (static_int == 0)
        {
            buffer.append(")");
        } else
        {
            // For 19800000 ms: i = 330 minutes, j = 5, l = 330 - 300 = 30, giving "(GMT+5:30)".
            // For -12600000 ms: i = 210, j = -3 is appended and then made 3, l = 30, giving
            // "(GMT-3:30)".
            int i = static_int / 60000;
               
            if(i < 0) i = -i;
            int j = static_int / 3600000;
            buffer.append(j);
            buffer.append(":");
            if(j < 0)
            {
                j = -j;
            }
            int l = (i - (j * 60));
            if(l > 9)
            {
                buffer.append(l);
                buffer.append(")");
            } else
            {
                // Single-digit minutes are zero-padded, so 5 gives ":05"; whole hours give ":00".
                if(l > 0 && l < 10)
                {
                    buffer.append("0");
                    buffer.append(l);
                    buffer.append(")");
                } else
                {
                    buffer.append("00)");
                }
            }
        }

        final String s1 = buffer.toString();
        // The first part is the zone id, the second the offset label.
        return new LabelPair(s, s1);
    }
    
    public TimeZoneSetting(DateAndTimeValueInterface datetimevalueinterface, wmt.common.framework.Descriptor parameters)
    {
        super(parameters);
        timeZoneEntries = null;
        currentTime = null;
        selectedIndex = 0;
        Preconditions.checkNotNull(datetimevalueinterface);
        clock = datetimevalueinterface;
        String ids[] = TimeZone.getAvailableIDs();
        Calendar calendar = Calendar.getInstance();
        timeZoneEntries = new LabelPair[ids.length];
        for(int i = 0; i < ids.length; i++)
        {
            // One entry per available id, in the order returned.
            timeZoneEntries[i] = buildTimeZoneEntry(calendar, ids[i], TimeZone.getTimeZone(ids[i]));
        }

        // Kept for reset(): the local time in the default zone at construction.
        currentTime = new wmt.common.framework.ZonedDate(GregorianCalendar.getInstance().getTime(), TimeZone.getDefault());
        addDependant(
            (wmt.common.framework.ConnectionHandler)clock);
        disableTransitions(false);
    }

    /**
     * Both getters read the clock at call time and return the same value.
     */
    public final wmt.common.framework.ZonedDate getCurrentDateTime()
    {
        return clock.getDateAndTime();
    }

    public final wmt.common.framework.ZonedDate getDeviceDateTime()
    {
        return clock.getDateAndTime();
    }


    /**
     * The time this setting holds to write to the terminal; null when it holds none.
     */
    public final wmt.common.framework.ZonedDate reset()
    {
        return currentTime;
    }
    
    protected final void onAttached()
    {
        resetSelection();
    }

    
    protected final void onFinish()
    {
        resetSelection();
    }

    
    protected final void onReset()
    {
        resetSelection();
    }

    private final DateAndTimeValueInterface clock;
    private LabelPair timeZoneEntries[];
    private wmt.common.framework.ZonedDate currentTime;
    private int selectedIndex;
    private static boolean assertionsDisabled;

    static 
    {
        assertionsDisabled = !TimeZoneSetting.class.desiredAssertionStatus(); 
    }

}
