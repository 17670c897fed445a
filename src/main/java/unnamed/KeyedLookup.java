package unnamed;

/**
 * An enum binding that makes the getConstant method public.
 */
final class KeyedLookup extends EnumBinding
{
    KeyedLookup(String className, Class type)
    {
        super(className, type);
    }


    /**
     * Widens access to public without changing the lookup; an unknown value raises
     * UnknownEncodingException.
     */
    public final CodedEnum getConstant(final int value) throws UnknownEncodingException
    {
        return super.getConstant(value);
    }
}
