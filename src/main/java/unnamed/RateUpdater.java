/*
 * Turns successive time and counter samples from a ConvergenceLoop into a rate. It stores the rate
 * under a fixed key and fires the loop's listeners.
 */
package unnamed;

final class RateUpdater implements Callback2
{
    private Object key;
    private ConvergenceLoop calculator;

    RateUpdater(ConvergenceLoop rateCalculator, Object obj)
    {
        calculator = rateCalculator;
        key = obj;
    }

    public final void getItems2()
    {
        if(calculator.rightSink.isActive4() && calculator.leftSink.isActive4())
        {
            BigNumber time = (BigNumber)calculator.leftSink.getValues();
            BigNumber counter = (BigNumber)calculator.rightSink.getValues();
            // A repeated timestamp is ignored and leaves the stored sample untouched.
            if(time.equals(calculator.sum))
            {
                return;
            }
            if(calculator.sum != null && new BigNumber(Double.NaN).equals(calculator.residual) && time.compareTo(calculator.sum) < 0)
            {
                return;
            }
            // The first sample is only stored. After that, prior time 2000 with counter 50 and new
            // time 4000 with counter 150 give (150 - 50) / 2000 * 1000 = 50.
            if(calculator.residual != null && calculator.sum != null)
            {
                if(calculator.previous == null)
                {
                    calculator.previous = time;
                }
                BigNumber rate = counter.subtract(calculator.residual).divide(time.subtract(calculator.sum)).multiply(new BigNumber(1000D));
                ListenerBatchQueue callback = calculator.connectionSource;
                Object currentKey = key;
                time.subtract(calculator.previous);
                callback.put(currentKey, rate);
                calculator.listeners.fireChanged();
            }
            calculator.sum = time;
            calculator.residual = counter;
        }
    }
}
