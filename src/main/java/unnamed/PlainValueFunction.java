/*
 * Replaces the incoming number with the high value of the item, which must be an RslSample.
 */
package unnamed;

import wmt.common.components.RslSample;
import wmt.common.components.Toggleable;

/**
 * Returns the RSL sample's high value; the number passed in is ignored.
 */
final class PlainValueFunction implements ValueTransform {
    public final double transform(Toggleable item, double value) {
        // Any other Toggleable makes this cast throw a ClassCastException.
        return ((RslSample) item).getHigh();
    }
}
