package unnamed;

/**
 * Evaluator that returns the count of a row divided by a thousand.
 */
final class ScaledValueSource implements IndexedSourceFunction {
  public final double evaluate(final IndexedSource source, final int index) {
    return ((Countable) source).count()/1000.0;
  }

  public final ValueEvaluator getUnits() {
    return new DefaultEvaluator();
  }

  /**
   * The field argument is ignored.
   */
  ScaledValueSource(final ChartModel field) {

  }
}
