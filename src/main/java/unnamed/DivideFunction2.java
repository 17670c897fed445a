/*
 * Evaluates to the first argument's BigNumber divided by the second's; exactly two arguments are
 * expected.
 */
package unnamed;

public final class DivideFunction2 implements Evaluator {

    public Object evaluate(ArrayValue[] decorators) {
        assert (decorators.length == 2);
        BigNumber v1 = (BigNumber) decorators[0].getValues();
        BigNumber v2 = (BigNumber) decorators[1].getValues();
        return v1.divide(v2);
    }
}
