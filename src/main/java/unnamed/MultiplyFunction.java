/*
 * Evaluator that takes exactly two big-number parameters and returns the first scaled by the
 * second.
 */
package unnamed;

public final class MultiplyFunction implements Evaluator {
   public final Object evaluate(ArrayValue[] params) {
      assert params.length == 2;

      BigNumber a = (BigNumber) params[0].getValues();
      BigNumber b = (BigNumber) params[1].getValues();
      return a.scale(b);
   }
}
