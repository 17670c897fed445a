/*
 * Adds the BigNumber values of all inputs, starting from zero, so an empty array yields zero.
 */
package unnamed;

/**
 * Sums the input values.
 */
public final class SumFunction implements Evaluator {
	public final Object evaluate(ArrayValue[] values) {

		ArrayValue[] inputs = values;
		BigNumber sum = new BigNumber(0.0D);

		for (int i = 0; i < inputs.length; ++i) {
			sum = sum.add((BigNumber) inputs[i].getValues());
		}
		return sum;

	}
}
