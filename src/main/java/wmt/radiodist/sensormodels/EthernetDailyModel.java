/*
 * Supplies the day-bin variant of the binning strategy. Each getter wraps the caller's bin index
 * in a retrieval object for the daily packed data, timestamp or invalid-entry column, and
 * nextInterval steps a date forward by one calendar day.
 */
package wmt.radiodist.sensormodels;

import java.util.Calendar;

import unnamed.BooleanParameter;
import unnamed.DateTimeValue;
import unnamed.DottedNumber;
import unnamed.MibObjectRegistry;
import unnamed.OctetStringValue;

import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.TimeZoneProvider;

/**
 * A model strategy for Ethernet day bins.
 */
final class EthernetDailyModel implements BinningModel {

    public final ZonedDate nextInterval(ZonedDate last) {
        Calendar cal = last.toCalendar();
        // Adding a day of the year keeps the wall-clock time in the calendar's zone, and the year
        // rolls over after its last day.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        // The result takes its zone from the calendar, so it matches the zone of the input date.
        return new ZonedDate(cal.getTime(), cal.getTimeZone());
    }

    public final OctetStringValue historyBin(DottedNumber i) {
        return new OctetStringValue("Ethernet History Daily Packed Data", MibObjectRegistry.ethPerformDayPackedData, i);
    }
    
    public final DateTimeValue timestamp(DottedNumber i, TimeZoneProvider tzp) {
        return new DateTimeValue("Ethernet Day Timestamp", MibObjectRegistry.ethPerformDayDateAndTime, i, tzp);
    }

    public final BooleanParameter invalidBin(DottedNumber i) {
        return new BooleanParameter("Ethernet Day Invalid Bin", MibObjectRegistry.ethPerformDayInvalidEntry, i);
    }
}
