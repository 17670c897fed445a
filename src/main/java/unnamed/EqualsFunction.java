/*
 * Evaluator returning a boxed Boolean that says whether the values of the first two parameters are
 * equal.
 */
package unnamed;

final class EqualsFunction implements Evaluator {

  EqualsFunction(SensorBundle bundle) {
  }

  @Override
  public final Object evaluate(ArrayValue[] params) {
    boolean equal = params[0].getValues().equals(params[1].getValues());
    return BooleanValues.box(equal);
  }

}
