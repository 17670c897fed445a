package unnamed;

/**
 * Evaluator function to multiply set of values.
 */
public final class ProductFunction implements Evaluator
{
    /**
     * Creates a product function.
     * Takes no argument.
     */
    public ProductFunction() {}

    /**
     * Multiplies the list of values.
     *
     * @param args the values; more than one is expected.
     * @return the product of the values.
     */
    public final Object evaluate(final ArrayValue[] args) {
        // Only checked when assertions are enabled. Otherwise an empty array fails at args[0] and
        // a single value is returned unchanged.
        assert args.length > 1;
        // Every value must hold a BigNumber, or the cast throws ClassCastException. For example,
        // values 2, 3 and 4 give 24.
        BigNumber result = (BigNumber) args[0].getValues();
        for (int i = 1; i < args.length; ++i) {
            result = result.multiply((BigNumber)args[i].getValues());
        }
        
        return result;
    }
}
