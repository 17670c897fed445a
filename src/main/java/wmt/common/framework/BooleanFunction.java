/*
 * Maps a boolean first argument to a number: true yields BigNumber.TWO and false yields
 * BigNumber.ONE; the component passed in is not kept.
 */
package wmt.common.framework;

import unnamed.ArrayValue;
import unnamed.BigNumber;
import unnamed.Evaluator;

final class BooleanFunction implements Evaluator {
    BooleanFunction(PhysicalComponent component) {
    }

    public final Object evaluate(ArrayValue[] argValues) {
        if (((Boolean) argValues[0].getValues()).booleanValue()) {
            return BigNumber.TWO;
        }
        return BigNumber.ONE;
    }
}
