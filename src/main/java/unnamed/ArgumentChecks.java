/*
 * Static forwarding methods that offer several names for the same null checks. The single- and
 * two-argument forms go to Preconditions' one- and two-argument requireNonNull. Every varargs form
 * passes its array on with false, except requireValid, which passes the caller's flag.
 */
package unnamed;

/**
 * Argument checks in the forms the circuit and port views call them; each hands on to
 * Preconditions.
 */
public final class ArgumentChecks
{
    /**
     * Private so the class is never instantiated.
     */
    private ArgumentChecks()
    {
    }

    public static void check(Object obj)
    {
        Preconditions.requireNonNull(obj);
    }

    public static void checkNotNull(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void require(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void requireNonNull(Object obj)
    {
        Preconditions.requireNonNull(obj);
    }

    public static void requireBothNonNull(Object obj, Object obj1)
    {
        Preconditions.requireNonNull(obj, obj1);
    }

    public static void requireAllNonNull(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void checkPair(Object obj, Object obj1)
    {
        Preconditions.requireNonNull(obj, obj1);
    }

    public static void requireValid(Object aobj[], boolean flag)
    {
        Preconditions.requireNonNull(aobj, flag);
    }
}
