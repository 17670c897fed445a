package unnamed;

/**
 * The <tt>allEqual</tt> function returns true if all specified object
 * arrays are equal. For example, given the arrays "A,B,C,D" "A,B,C,D" "A,B,C,D",
 * <tt>allEqual</tt> returns true. However, given the arrays "A,B,C"
 * "A,B,C,D", <tt>allEqual</tt> returns false. 
 */

public final class AllEqualFunction implements Evaluator
{
    /**
     * Returns true if all the specified arrays are equal.
     *
     *  @param params an array of parameter values
     *
     *  @return true if all arrays are equal
     */
    public final Object evaluate(ArrayValue[] params)
    {
        // Every array is compared with the first, so zero or one array gives TRUE. The result is
        // FALSE at the first mismatch.
        for(int i = 1; i < params.length; i++)
            if(!params[0].getValues().equals(params[i].getValues()))
                return Boolean.FALSE;

        return Boolean.TRUE;
    }
}
