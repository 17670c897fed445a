/*
 * Reduces the evaluator's values over the half-open interval with NumericUtils.max, then
 * multiplies that result by the interval length.
 */
package unnamed;

public final class RangeAggregator implements ValueEvaluator {

    public final double evaluate(IndexedSourceFunction evaluator,
                                IndexedSource source,
                                IntInterval interval) {

        double results = Double.NaN;

        for (int i = interval.getStart(); i < interval.getEnd(); i++) {
            double value = evaluator.evaluate(source, i);
            results = NumericUtils.max(results, value);
        }

        // An empty interval returns NaN, since results keeps its NaN start and NaN times zero is
        // NaN.
        return results * (interval.getEnd() - interval.getStart());
    }
}
