/*
 * Measurement that always returns BigNumber.ZERO and a fixed count of 20.
 */
package unnamed;

final class ZeroSource implements Measurement
{
    public final Object getValue()
    {
        return BigNumber.ZERO;
    }

    public final int getCount()
    {
        return 20;
    }
}
