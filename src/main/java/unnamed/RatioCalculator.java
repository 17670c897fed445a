/*
 * Computes the event rate of one timeline period: the number of event items divided by the
 * period's length in seconds.
 */
package unnamed;

import wmt.common.components.MeasurementType;
import wmt.common.components.ObservableList;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;
import wmt.common.components.TimelinePeriod;

public final class RatioCalculator implements IndexedSourceFunction {
  private static final PeriodDataKey countKey = new PeriodDataKey(MeasurementType.EVENTS, PortRole.none);

  public final double evaluate(IndexedSource source, int i) {
    TimelinePeriod period;
    ObservableList list;
    // A missing or inactive event list yields 0 instead of a rate; for example, 30 items over 60
    // seconds give 0.5.
    if ((list = ((ObservableList)(period = (TimelinePeriod)source.getItem(i)).getAttribute(countKey))) != null && list.isActive()) {
      return (double)list.getItems().size() / period.getDurationSeconds();
    } else {
      return 0.0D;
    }
  }

  public final ValueEvaluator getUnits() {
    return new DefaultEvaluator();
  }
}
