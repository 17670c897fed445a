/*
 * Evaluates each item of an indexed source, cast to a timeline period, as its duration in seconds,
 * and reports default units.
 */
package unnamed;

import wmt.common.components.TimelinePeriod;

public final class PowerSensorModel
       implements IndexedSourceFunction {
  
  public double evaluate(IndexedSource indexedSource, int index) {
    final TimelinePeriod accessor = (TimelinePeriod)indexedSource.getItem(index);
    return accessor.getDurationSeconds();
  }

  public ValueEvaluator getUnits() {
    return new DefaultEvaluator() ;
  }
}
