/*
 * Evaluates an indexed source, cast to Countable, as its count divided by 1000, with the same
 * value for every index; a count of 2500 yields 2.5.
 */
package unnamed;

final class ScaledPowerSensorModel
       implements IndexedSourceFunction {

  ScaledPowerSensorModel(ChartModel context) {
  }

  public double evaluate(IndexedSource indexedSource, int index) {
    final Countable list = (Countable) indexedSource;
    final double out = list.count() / 1000.0;

    return out;
  }

  public ValueEvaluator getUnits() {
    return new DefaultEvaluator();
  }
}
