/*
 * Converts between coded enum constants and numbers: transform wraps a constant's code in a
 * BigNumber, and apply maps a number back to a constant through the EnumBinding.
 */
package unnamed;

public final class IntegerValueConverter
    implements ObjectTransformer
{

    public IntegerValueConverter(EnumBinding model)
    {
        lookup = model;
    }

    public final Object transform(Object object)
    {
        CodedEnum option = (CodedEnum)object;
        int value = option.getCode();
        return new BigNumber(value);
    }

    public final Object apply(Object property)
        throws UnknownEncodingException
    {
        Number code = (Number)property;
        // intValue drops any fraction, so a value of 2.7 looks up code 2.
        int value = code.intValue();
        return lookup.getConstant(value);
    }

    private EnumBinding lookup;
}
