/*
 * Reads the first value as a CapacityType and returns its capacity in Mbps as a BigNumber; any
 * other values are ignored.
 */
package unnamed;

import wmt.common.framework.CapacityType;

public final class ValueCreator implements Evaluator {
	public final Object evaluate(ArrayValue[] values) {
		return new BigNumber(((CapacityType)values[0].getValues()).getCapacityMbps());
	}
}
