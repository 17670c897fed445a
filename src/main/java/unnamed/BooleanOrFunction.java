/*
 * Evaluates to the boxed OR of two ArrayValues held from construction, each cast to Boolean; right
 * is read only when left is false.
 */
package unnamed;

final class BooleanOrFunction implements Evaluator {
	private ArrayValue left;
	private ArrayValue right;
	BooleanOrFunction(ArrayValue left,ArrayValue right) {
		this.left = left;
		this.right = right;
	}
	public final Object evaluate(ArrayValue[] args) {
		return BooleanValues.box((Boolean) left.getValues() || (Boolean) right.getValues());
	}
}
