package unnamed;

/**
 * Factory for Integers. For integers in
 * {-128,...,127} caches are re-used.
 */
public final class IntegerFactory
{
    private IntegerFactory()
    {
        // intentionally empty.
    }

    /**
     * @param i Required value.
     *
     * @return The requested instance.
     */
    public static Integer valueOf(final int i)
    {
        // The cache index is i + 128, so -128 maps to 0 and 127 maps to 255.
        if (i >= -128 && i <= 127)
            return IntegerCache.CACHE[-(-128) + i];
            
        return new Integer(i);
    }
}
