package unnamed;

/** Converts BigNumber values by multiplying them with, or dividing them by,
  * a fixed factor.
  */
public final class ScalingConverter implements ObjectTransformer {
    private BigNumber rate;
    
    
    /**
     * The value must be a BigNumber in both directions, else ClassCastException.
     */
    public ScalingConverter(double base) {
        this.rate = new BigNumber(base);
    }
    
    /**
     * Example: with a rate of 2, transform(3) gives 6 and inverse(6) gives 3.
     */
    public final Object transform(Object value) {
        return ((BigNumber) value).multiply(rate);
    }
    
    public final Object apply(Object value) {
        return ((BigNumber) value).divide(rate);
    }
}
