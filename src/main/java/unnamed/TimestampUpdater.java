/*
 * When clock.source reports isActive4, decodes a time zone from its ByteKey bytes at offset 0 and
 * shows the current moment in that zone in zoneCombo; otherwise it does nothing.
 */
package unnamed;

import java.util.Date;
import java.util.TimeZone;

import wmt.common.framework.ZonedDate;

final class TimestampUpdater implements Callback2 {

    private TimeZoneEditor clock;

    TimestampUpdater(TimeZoneEditor clock) {
        this.clock = clock;
    }

    public final void getItems2() {
        if (clock.source.isActive4()) {
            TimeZone zone = BinaryCodec.decodeZone(((ByteKey) clock.source.getValues()).getBytes(), 0);
            clock.zoneCombo.setCalendar(new ZonedDate(new Date(), zone).toCalendar());
        }
    }

}
