package unnamed;

final class AnyTrueFunction implements Evaluator {

	AnyTrueFunction() {}

	/**
	 * Evaluates the function.
	 * @param inputs The input values.
	 * @return The new value.
	 */
	public final Object evaluate(ArrayValue[] inputs) {
		
		ArrayValue[] values;
		
		// Returns on the first true input; an empty array gives FALSE. Each value must hold a
		// Boolean, or the cast fails.
		for (int i = 0; i < (values = inputs).length; i++) {
			final ArrayValue value = values[i];

			if ((Boolean) value.getValues()) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
