/*
 * Row function over a table of periods that rates configuration changes per second, counting the
 * source plus target items of the period's configuration-change attribute and dividing by the
 * period duration.
 */
package unnamed;

import wmt.common.components.ListPairModel;
import wmt.common.components.MeasurementType;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;
import wmt.common.components.TimelinePeriod;

/**
 * Evaluates the number of changed items per period duration for a row.
 */
public final class ProgressEvaluator implements IndexedSourceFunction {

    public ProgressEvaluator() {
    }

    public double evaluate(IndexedSource data, int row) {
        TimelinePeriod period = (TimelinePeriod) data.getItem(row);

        ListPairModel progress = (ListPairModel) period.getAttribute(progressKey);
        // A missing or inactive attribute yields 0.0 instead of a rate.
        if (progress != null && progress.isActive()) {
            int total = progress.getSourceItems().size() + progress.getTargetItems().size();
            // E.g. 3 source and 2 target items over a 60 s period give 5 / 60 ≈ 0.083; casting
            // total first keeps the division floating-point.
            return (double) total / period.getDurationSeconds();
        } else {
            return 0.0;
        }
    }

    public ValueEvaluator getUnits() {
        return new DefaultEvaluator();
    }

    /* Key used to retrieve the attribute from period */
    private static final PeriodDataKey progressKey = new PeriodDataKey(MeasurementType.CONFIGURATION_CHANGES, PortRole.none);

}
