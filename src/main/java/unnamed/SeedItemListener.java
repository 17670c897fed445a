package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import wmt.common.framework.ZonedDate;

/**
 * Listens for item changes and emits a {@link ByteKey} built from three bytes of the encoded
 * current time in the selected zone.
 */
final class SeedItemListener implements ItemListener
{
    /**
     * Creates a new SeedItemListener instance.
     *
     * @param ownerParam the TimeZoneEditor that owns the zone selection and the source
     */
    SeedItemListener(final TimeZoneEditor ownerParam)
    {
        owner = ownerParam;
    }

    /**
     * {@inheritDoc}
     */
    public final void itemStateChanged(final ItemEvent eventParam)
    {
        // Runs on every item event, whether selected or deselected, so one combo change can emit
        // two keys.
        final ZonedDate whereFrom = new ZonedDate(new Date(), owner.zoneCombo.getSelectedZone());
        final byte[] timeZoneBytes = BinaryCodec.encodeTime(whereFrom);
        // Takes bytes 8 to 10 of the encoded time, so the encoding must be at least 11 bytes long
        // or this throws ArrayIndexOutOfBoundsException.
        final byte[] slice = {timeZoneBytes[8], timeZoneBytes[9], timeZoneBytes[10]};
        final ByteKey key = new ByteKey(slice);
        owner.source.setValues(key);
    }

    /**
     * The TimeZoneEditor responsible for owning the source
     */
    private TimeZoneEditor owner;
}
