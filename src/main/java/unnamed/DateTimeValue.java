/*
 * Binds a date/time field of a device object to an observable value that listeners can follow.
 * setValue(BaseObject) decodes the field's octets into a ZonedDate and records its zone.
 * getValue(SlotContext) pairs the current date with that zone in a new object for the same
 * definition and codec. With a time zone provider, dates set directly must match the provider's
 * zone rules, and getValueAndZone reports the provider's zone. A decode failure falls back to the
 * epoch in UTC, either silently or by raising a ValidationError.
 */
package unnamed;

import java.util.Date;
import java.util.TimeZone;

import wmt.common.framework.ErrorDetail;
import wmt.common.framework.ValidationError;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.TimeZoneProvider;

public final class DateTimeValue implements ValueBinding {
    private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");
    private final ObservedValue valueHolder;
    private final String label;
    private final TimeZoneProvider sensor;
    private final ProfileKey fieldSource;
    private final DottedNumber codec;
    /**
     * Zone of the last decoded or defaulted value. It starts as UTC and is used when encoding and,
     * without a provider, when reading.
     */
    private TimeZone zone;

    public DateTimeValue(String label, ProfileKey dp, DottedNumber codec) {
        this(label, dp, codec, null);
    }

    public DateTimeValue(String label, ProfileKey dp, DottedNumber codec, TimeZoneProvider timeZoneProvider) {
        zone = UTC_ZONE;
        this.fieldSource = dp;
        this.codec = codec;
        this.label = label;
        this.sensor = timeZoneProvider;
        // The holder starts at the default, epoch zero in UTC, and is typed as ZonedDate.
        valueHolder = new ObservedValue(this, cachedClass, createDefault());
    }

    public final void setValue(BaseObject object) throws ValidationError {
        try {
            // Checks that the object belongs to this binding's field; this runs only with
            // assertions enabled.
            assert object.getDefinition().equals(fieldSource);
            ZonedDate zonedDate = BinaryCodec.decodeTime(((OctetStringField) object).getData());
            zone = zonedDate.getZone();
            valueHolder.setOverride(zonedDate);
        } catch (IllegalArgumentException e) {
            String fieldName = object.getName();
            ZonedDate zonedDate2 = createDefault();
            zone = zonedDate2.getZone();
            if (valueHolder.isSilent()) {
                valueHolder.setOverride(zonedDate2);
            } else {
                String msg = "Failed to decode date/time: "
                        + fieldName + ". Defaulting to: "
                        + DateFormatter2.formatDateWithMillis(zonedDate2.getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", zonedDate2.getZone(), false)
                        + ".";
                valueHolder.setValue(zonedDate2);
                ErrorDetail reason = ErrorDetail.create(fieldName, "Unknown", DateFormatter2.formatDateWithMillis(zonedDate2.getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", zonedDate2.getZone(), false));
                throw new ValidationError(msg, reason);
            }
        }
    }

    public final BaseObject getValue(SlotContext k) {
        // A new object is created for the field, the codec and slot k on every call, and it is
        // filled with the current date paired with the stored zone.
        BaseObject encoded = ObjectDefinitions.createObjectFor(fieldSource, codec, k);
        ZonedDate data = getCurrentDate();
        ZonedDate out = new ZonedDate(data, zone);
        encoded.setValue(out);
        return encoded;
    }

    public final String getDescription() {
        return label;
    }

    public final void addItem(StateChangeListener l) {
        valueHolder.addListener(l);
    }

    public final void removeItem(StateChangeListener l) {
        valueHolder.removeListener(l);
    }

    public final ZonedDate getCurrentDate() {
        return (ZonedDate) valueHolder.getValue();
    }

    public final ZonedDate getValueAndZone() {
        // With a provider the zone comes from it; without one, the zone last stored by decoding or
        // defaulting is used.
        return new ZonedDate(getCurrentDate(), sensor != null ? getZone() : zone);
    }

    public final void setValue(ZonedDate zonedDate) {
        if (sensor != null) {
            TimeZone sensorZone = DateTimeValue.this.getZone();
            TimeZone valueZone = zonedDate.getZone();
            // hasSameRules compares offsets and daylight-saving rules rather than IDs. So a zone
            // under another ID but with identical rules passes, and a mismatch throws before
            // anything is stored.
            if (!valueZone.hasSameRules(sensorZone)) {
                throw new IllegalArgumentException("Wrong time zone."
                        + " Expected: " + sensorZone
                        + " but was: " + zonedDate.getZone());
            }
        }
        // The holder receives a new ZonedDate constructed from the argument, not the argument
        // itself.
        ZonedDate data = new ZonedDate(zonedDate);
        valueHolder.setValue(data);
    }

    private TimeZone getZone() {
        // Reached only when sensor is non-null; the assert expects the provider to have daylight
        // saving enabled.
        assert sensor.isDaylightSavingEnabled();
        return sensor.getTimeZone();
    }

    public final void setSilent(boolean silent) {
        valueHolder.setSilent(silent);
    }

    public final boolean isSilent() {
        return valueHolder.isSilent();
    }

    public final void refresh() {
        valueHolder.commitPending();
    }

    public final String getName4() {
        return getCurrentDate().toString();
    }

    public final Object getValue() {
        return getCurrentDate();
    }

    public final void setValue(Object value) {
        setValue((ZonedDate) value);
    }

    private static ZonedDate createDefault() {
        return new ZonedDate(new Date(0L), UTC_ZONE);
    }

    /**
     * The ZonedDate class, taken as the component type of an empty array and passed to the holder
     * as its value type.
     */
    private static final Class cachedClass = new ZonedDate[0].getClass().getComponentType();
}
