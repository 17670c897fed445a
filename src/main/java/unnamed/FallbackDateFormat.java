/*
 * A SimpleDateFormat that formats with one primary DateFormat. It parses by trying the primary and
 * then each fallback in order, returning the first success. Every wrapped format is made strict,
 * and the public constructor gives each one the same time zone.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class FallbackDateFormat extends SimpleDateFormat {
    private final DateFormat[] formats;
    private final DateFormat primaryFormat;
    
    private FallbackDateFormat(final DateFormat[] formats, final DateFormat primaryFormat) {
        // The superclass needs a pattern, so the primary's pattern is reused when it has one and a
        // fixed time pattern is used otherwise.
        super((primaryFormat instanceof SimpleDateFormat) ? ((SimpleDateFormat)primaryFormat).toPattern() : "HH:mm:ss");
        this.formats = formats;
        this.primaryFormat = primaryFormat;
        for (int a = 0; a < formats.length; ++a) {
            final DateFormat format = formats[a];
            format.setLenient(false);
        }
        this.primaryFormat.setLenient(false);
    }
    
    public FallbackDateFormat(final DateFormat[] formats, final DateFormat primaryFormat, final TimeZone timeZone) {
        this(formats, primaryFormat);
        for (int a = 0; a < formats.length; ++a) {
            formats[a].setTimeZone(timeZone);
        }
        this.primaryFormat.setTimeZone(timeZone);
    }
    
    @Override
    public Date parse(final String time, final ParsePosition pos) {
        // On failure DateFormat.parse leaves the index of pos unchanged, so each fallback starts
        // from the same offset.
        final Date parsed = this.primaryFormat.parse(time, pos);
        if (parsed != null) {
            return parsed;
        }
        for (int a = 0; a < this.formats.length; ++a) {
            final DateFormat format = this.formats[a];
            final Date date = format.parse(time, pos);
            if (date != null) {
                return date;
            }
        }
        // Null when no format accepts the text, which matches DateFormat's failure contract.
        return null;
    }
    
    @Override
    public StringBuffer format(final Date date, final StringBuffer buf, final FieldPosition pos) {
        return this.primaryFormat.format(date, buf, pos);
    }
    
    public static FallbackDateFormat createDefault(final Locale locale, final TimeZone tz) {
        // Styles 3, 2, 1 and 0 are SHORT, MEDIUM, LONG and FULL; the primary is FULL, so output is
        // always full style while input may match any style.
        return new FallbackDateFormat(new DateFormat[] { DateFormat.getDateTimeInstance(3, 3, locale), DateFormat.getDateTimeInstance(2, 2, locale), DateFormat.getDateTimeInstance(1, 1, locale), DateFormat.getDateTimeInstance(0, 0, locale) }, DateFormat.getDateTimeInstance(0, 0, locale), tz);
    }
}
