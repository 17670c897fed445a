/*
 * Evaluates one period of an indexed source by reading a chosen attribute and passing it, with the
 * period's length in seconds, to a transform. The units come from the given evaluator, or from a
 * default one when none is supplied.
 */
package unnamed;

import wmt.common.components.PeriodDataKey;
import wmt.common.components.TimelinePeriod;
import wmt.common.components.Toggleable;

public final class ValueCalculator implements IndexedSourceFunction {
  private final ValueTransform function;
  private final PeriodDataKey column;
  private final ValueEvaluator aggregator;

  public ValueCalculator(ValueTransform function, PeriodDataKey column) {
    this (function, column, new DefaultEvaluator());
  }

  public ValueCalculator(ValueTransform function, PeriodDataKey column, ValueEvaluator aggregator) {
    this.function = function;
    this.column = column;
    this.aggregator = aggregator;
  }

  public final double evaluate(IndexedSource source, int index) {
    TimelinePeriod period;
    Toggleable value;
    // A period without the attribute yields NaN, which is what 0.0/0.0 evaluates to.
    if ((value = ((period = (TimelinePeriod)source.getItem(index))).getAttribute(this.column)) == null) {
      return 0.0D / 0.0D;
    } else {
      return this.function.transform(value, period.getDurationSeconds());
    }
  }

  public final ValueEvaluator getUnits() {
    return this.aggregator;
  }
}
