/*
 * The item is cast to HighLowValue, so any other Toggleable passed in throws ClassCastException
 * instead of giving a value.
 */
package unnamed;

import wmt.common.components.HighLowValue;
import wmt.common.components.Toggleable;

/**
 * Returns the BER sample's high value; the number passed in is ignored.
 */
final class NullValueFunction implements ValueTransform {
    public final double transform(Toggleable item, double value) {
        return ((HighLowValue) item).getHigh();
    }
}
