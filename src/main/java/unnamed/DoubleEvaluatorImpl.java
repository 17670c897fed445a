/*
 * Value transform that ignores the number passed in and returns the low reading of the given
 * sample, which must be an RslSample.
 */
package unnamed;

import wmt.common.components.RslSample;
import wmt.common.components.Toggleable;

final class DoubleEvaluatorImpl implements ValueTransform {
    DoubleEvaluatorImpl() {
        super();
    }

    public double transform(Toggleable m, double z) {
        return ((RslSample) m).getLow();
    }
}
