/*
 * Maps a primitive boolean to the shared Boolean.TRUE or Boolean.FALSE constant.
 */
package unnamed;

public final class BooleanValues
{
    private BooleanValues()
    {
    }

    public static Boolean box(boolean b)
    {
        return ((b)) ? Boolean.TRUE : Boolean.FALSE;
    }
}
