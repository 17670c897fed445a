/*
 * Supplies the quarter-hour variant of the binning strategy. Each getter wraps the caller's bin
 * index in a retrieval object for the quarter-hour packed data, timestamp or invalid-entry column,
 * and nextInterval steps a date forward by fifteen minutes.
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
 * A model strategy for Ethernet quarter-hour bins.
 */
final class EthernetQHourModel implements BinningModel {

    public final ZonedDate nextInterval(ZonedDate last) {
        Calendar cal = last.toCalendar();
        // Minutes roll into hours and days, so 23:50 becomes 00:05 of the next day.
        cal.add(Calendar.MINUTE, 15);
        return new ZonedDate(cal.getTime(), cal.getTimeZone());
    }

    public final OctetStringValue historyBin(DottedNumber i) {
        return new OctetStringValue("Ethernet History QHour Packed Data", MibObjectRegistry.ethPerformQHourPackedData, i);
    }

    public final DateTimeValue timestamp(DottedNumber i, TimeZoneProvider tzp) {
        return new DateTimeValue("Ethernet QHour Timestamp", MibObjectRegistry.ethPerformQHourDateAndTime, i, tzp);
    }

    public final BooleanParameter invalidBin(DottedNumber i) {
        return new BooleanParameter("Ethernet QHour Invalid Bin", MibObjectRegistry.ethPerformQHourInvalidEntry, i);
    }
}
