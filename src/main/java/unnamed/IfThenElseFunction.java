/*
 * Reads only the chosen branch: the first input's value decides whether the second or the third
 * input is fetched, and the other is never read.
 */
package unnamed;

/**
 * Picks one of two values by a Boolean condition; the inputs are the condition, the value when
 * true and the value when false.
 */
public final class IfThenElseFunction implements Evaluator
{
    public final Object evaluate(ArrayValue[] values)
    {
        // Exactly three inputs are required; when assertions are off, a shorter array fails on
        // indexing instead.
        if(!$assertionsDisabled && values.length != 3)
            throw new AssertionError();
        // The first input must hold a Boolean, or the cast throws ClassCastException; a null
        // condition throws NullPointerException.
        if(((Boolean)values[0].getValues()).booleanValue())
            return values[1].getValues();
        else
            return values[2].getValues();
    }

    /**
     * True when assertions are off for this class, which skips the length check.
     */
    private static boolean $assertionsDisabled;
    private static Class cachedClass;

    /**
     * Reads this class's assertion status once at class load so the length check above can be
     * turned on or off.
     */
    static 
    {
        Class type = cachedClass;
        if(type == null)
        {
            // cachedClass is null whenever this block runs, so this branch always runs and finds
            // the class as the component type of an empty array of it.
            IfThenElseFunction empty[] = new IfThenElseFunction[0];
            Class arrayClass = empty.getClass();
            cachedClass = type = arrayClass.getComponentType();
        }
        $assertionsDisabled = !type.desiredAssertionStatus();
    }
}
