/*
 * Joins the values of all inputs into one string in array order; for example, inputs with values
 * "a" and "b" give "ab".
 */
package unnamed;

public final class StringConcatenator implements Evaluator {
  private static boolean assertionsDisabled;
  private static Class componentClass;

  static {
    Class cls;
    if ((cls = componentClass) == null) {
      cls = componentClass = (new StringConcatenator[0]).getClass().getComponentType();
    }
    assertionsDisabled = !cls.desiredAssertionStatus();
  }

  public final Object evaluate(ArrayValue[] values) {
    // An empty array fails either way: with assertions enabled it throws an AssertionError,
    // otherwise an index error on inputs[0].
    if (!assertionsDisabled && values.length <= 0) {
      throw new AssertionError();
    } else {
      ArrayValue[] inputs = values;
      StringBuffer buffer = new StringBuffer(String.valueOf(inputs[0].getValues()));

      for (int i = 1; i < inputs.length; ++i) {
        buffer.append(inputs[i].getValues());
      }

      return buffer.toString();
    }
  }
}
