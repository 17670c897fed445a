/*
 * Evaluates a map item of an IndexedSource by adding the BigNumber values stored under a fixed set
 * of keys and multiplying the sum by a factor, which defaults to 1.
 */
package unnamed;

import java.util.Map;

public final class WeightedSumFunction
    implements IndexedSourceFunction
{
    private final Object[] keys;
    private final double factor;

    public WeightedSumFunction(Object key, double factor)
    {
        this(new Object[] {
            key
        }

        , factor);
    }

    public WeightedSumFunction(Object key)
    {
        this(new Object[] {
            key
        }

        );
    }

    public WeightedSumFunction(Object keys[])
    {
        this(keys, 1.0D);
    }

    private WeightedSumFunction(Object keys[], double factor)
    {
        this.factor = factor;
        this.keys = keys;
    }

    public final double evaluate(IndexedSource source, int index)
    {
        Map map = (Map) source.getItem(index);

        BigNumber v = new BigNumber(0.0D);
        for(int i = 0; i < keys.length; i++) {
            Object key = keys[i];
            BigNumber item = (BigNumber) map.get(key);
            // Missing keys add nothing: with keys a and b, a mapped to 2, b absent and factor 0.5,
            // the result is 1.0; with no keys the result is 0.
            if(item != null) {
                v = v.add(item);
            }
        }

        return v.doubleValue() * factor;
    }

    public final ValueEvaluator getUnits()
    {
        return new DefaultEvaluator();
    }
}
