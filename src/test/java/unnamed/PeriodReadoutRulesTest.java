/*
 * Checks the sum, maximum and default evaluators over a column given as a plain array, with NaN
 * standing for a period that has no value. It also checks that RslSample clamps its bounds into
 * the chart's range.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import wmt.common.components.RslSample;

/**
 * The statistics readouts total a column over the selected periods (a period without a value is
 * left out) and divide by the selection's length; RSL bars are clamped into the chart's range.
 */
public class PeriodReadoutRulesTest {

    /**
     * Builds a column that reads values[i] and ignores the source, which is why the tests pass
     * null for it.
     */
    private static IndexedSourceFunction column(final double[] values) {
        return new IndexedSourceFunction() {
            public double evaluate(IndexedSource source, int i) {
                return values[i];
            }

            public ValueEvaluator getUnits() {
                return new Summer();
            }
        };
    }

    @Test
    public void sumAndMaximumSkipPeriodsWithoutAValue() {
        IndexedSourceFunction column = column(new double[] {5, Double.NaN, 2, 7});
        IntInterval all = new IntInterval(0, 4);
        // the readout divides by the length (4): the sum 14 and the maximum 7 are what it shows
        assertEquals(14 * 4, new Summer().evaluate(column, null, all), 0.0);
        assertEquals(7 * 4, new RangeAggregator().evaluate(column, null, all), 0.0);
        // The interval from 1 to 3 covers indices 1 and 2. Index 1 is NaN, so the only value is 2,
        // which is returned without scaling.
        assertEquals(2, new DefaultEvaluator().evaluate(column, null, new IntInterval(1, 3)), 0.0);
    }

    @Test
    public void rslBoundsAreClampedIntoTheChartRange() {
        // The low of -120 is below the chart minimum of -100, and the high of -10 is above the
        // maximum of -20. Both are clamped, while the reading of -60 lies inside and stays
        // unchanged.
        RslSample sample = new RslSample(-120, -10, -60, -100, -20, true);
        assertEquals(-100, sample.getLow(), 0.0);
        assertEquals(-20, sample.getHigh(), 0.0);
        assertEquals(-60, sample.getRsl(), 0.0);
    }
}
