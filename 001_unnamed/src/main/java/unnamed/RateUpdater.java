package unnamed;

/**
 * Turns counter and time samples into a per-second rate.
 */
final class RateUpdater implements Callback2
{
    private Object key;
    private RateCalculator calculator;

    RateUpdater(RateCalculator rateCalculator, Object obj)
    {
        calculator = rateCalculator;
        key = obj;
    }

    public final void getItems2()
    {
        if(calculator.counter.hasValue() && calculator.time.hasValue())
        {
            DecimalNumber time = (DecimalNumber)calculator.time.getValue();
            DecimalNumber counter = (DecimalNumber)calculator.counter.getValue();
            // A repeated timestamp is skipped, so the rate never divides by zero time.
            if(time.equals(calculator.lastTime))
            {
                return;
            }
            // After a NaN counter sample, a timestamp that goes backwards is ignored.
            if(calculator.lastTime != null && new DecimalNumber(Double.NaN).equals(calculator.lastCounter) && time.compareTo(calculator.lastTime) < 0)
            {
                return;
            }
            if(calculator.lastCounter != null && calculator.lastTime != null)
            {
                if(calculator.startTime == null)
                {
                    calculator.startTime = time;
                }
                // Time is in milliseconds: a change of 50 over 500 ms gives a rate of 100 per
                // second.
                DecimalNumber rate = counter.subtract(calculator.lastCounter).divide(time.subtract(calculator.lastTime)).multiply(new DecimalNumber(1000D));
                RateCallback callback = calculator.callback;
                Object currentKey = key;
                time.subtract(calculator.startTime);
                callback.update(currentKey, rate);
                calculator.chart.refresh();
            }
            // Kept even for the first sample, which has no rate reported.
            calculator.lastTime = time;
            calculator.lastCounter = counter;
        }
    }
}
