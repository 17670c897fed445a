/*
 * Accumulates the evaluator's values over the interval's indexes, from start inclusive to end
 * exclusive, starting from NaN, then multiplies the result by the interval's length.
 */
package unnamed;

public final class Summer implements ValueEvaluator
{
	public final double evaluate(IndexedSourceFunction anEvaluator2, IndexedSource anIndexedSource, IntInterval anInterval2)
	{
		double result = Double.NaN;
		
		for (int count = anInterval2.getStart(); count < anInterval2.getEnd(); ++count)
		{
			double value = anEvaluator2.evaluate(anIndexedSource, count);
			result = NumericUtils.accumulate(result, value);
		}
		
		return result * (anInterval2.getEnd() - anInterval2.getStart());
	}
}
