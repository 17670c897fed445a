/*
 * Checks that a HistoryBuffer created with 4 returns a range starting at the index asked for. Its
 * entries are hour-long TimelinePeriods in UTC, built from a fixed base time.
 */
package wmt.common.components;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

import wmt.common.framework.ZonedDate;

/** The history screen's bounded store of periods (DiagHistory): a range is read as asked. */
public class HistoryBufferTest {

    private static TimelinePeriod period(int hour) {
        // The long literal makes the product long, so hour 2 gives base + 7200000 ms and the
        // period ends one hour later.
        long start = 1700000000000L + hour * 3600000L;
        TimeZone utc = TimeZone.getTimeZone("UTC");
        return new TimelinePeriod(new ZonedDate(new Date(start), utc),
                new ZonedDate(new Date(start + 3600000L), utc));
    }

    @Test
    public void aRangeStartsAtItsBeginIndex() {
        HistoryBuffer buffer = new HistoryBuffer(4);
        TimelinePeriod first = period(0);
        TimelinePeriod second = period(1);
        TimelinePeriod third = period(2);
        buffer.add(first);
        buffer.add(second);
        buffer.add(third);
        // The end index is included: (1, 2) returns the entries at 1 and 2, and (0, 2) returns all
        // three.
        assertEquals(Arrays.asList(new Object[] { second, third }), buffer.getRange(1, 2));
        assertEquals(Arrays.asList(new Object[] { first, second, third }), buffer.getRange(0, 2));
    }
}
