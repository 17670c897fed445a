/*
 * Turns an integer managed object into a FacingType by its code.
 */
package wmt.radiodist.sensormodels;

import unnamed.BaseObject;
import unnamed.FacingType;
import unnamed.IntegerValue;

/**
 * Converts managed objects into usable values.
 */
final class ValueConverter implements ValueExtractor
{
    /**
     * Create a new ValueConverter. 
     */
    ValueConverter(RadioAlarmModel model) {}

    /**
     * @inheritDoc
     */
    public final Object extract(BaseObject value) {
        Object obj;
        try {
            // Any exception here, including a ClassCastException for a value that is not an
            // IntegerValue, falls back to RADIO_FACING.
            obj = FacingType.fromCode(((IntegerValue) value).getValue());
        } catch (Exception _ex) {
            obj = FacingType.RADIO_FACING;
        }
        return obj;
    }
}
