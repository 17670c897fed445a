/*
 * Value transform that reads the RSL level from an RslSample and fails with a cast error for any
 * other item.
 */
package unnamed;

import wmt.common.components.RslSample;
import wmt.common.components.Toggleable;

/**
 * Returns the RSL sample's mean level; the number passed in is ignored.
 */
final class ComponentValueFunction implements ValueTransform {
    public final double transform(Toggleable item, double value) {
        return ((RslSample) item).getRsl();
    }
}
