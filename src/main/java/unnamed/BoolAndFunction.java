/*
 * Combines a Tristate with a boolean: a first argument other than INACTIVE is returned unchanged,
 * and otherwise the boolean chooses ACTIVE or INACTIVE.
 */
package unnamed;

final class BoolAndFunction implements Evaluator {
	
	public final Object evaluate(final ArrayValue[] array) {
		final Tristate value = (Tristate) array[0].getValues();
		if (value != Tristate.INACTIVE) {
			return value;
		}
		final boolean b = (boolean) array[1].getValues();
		if (b) {
			return Tristate.ACTIVE;
		}
		return Tristate.INACTIVE;
	}
}
