package unnamed;

/**
 * Argument checks in the forms the configuration models call them; each hands on to
 * Preconditions.
 */
public final class Checks
{
    private Checks()
    {
    }

    public static void notNull(Object obj)
    {
        Preconditions.requireNonNull(obj);
    }

    public static void notNull(Object obj, Object obj1)
    {
        Preconditions.requireNonNull(obj, obj1);
    }

    public static void notNull(Object obj, Object obj1, Object obj2)
    {
        Preconditions.requireNonNull(obj, obj1, obj2);
    }

    public static void requireNonNull(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void require(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void requireAllNonNull(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void allNotNull(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void noneNull(Object aobj[])
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void checkNotNull(Object... aobj)
    {
        Preconditions.requireNonNull(aobj, false);
    }

    public static void checkBoth(Object obj, Object obj1)
    {
        Preconditions.requireNonNull(obj, obj1);
    }

    public static void checkNames(Object obj, Object obj1)
    {
        Preconditions.requireNonNull(obj, obj1);
    }

    public static void checkUnitAndKind(Object unit, Object kind)
    {
        Preconditions.requireNonNull(unit, kind);
    }

    public static void check(Object obj)
    {
        Preconditions.requireNonNull(obj);
    }

    public static void check(Object obj, Object obj1)
    {
        Preconditions.requireNonNull(obj, obj1);
    }

    public static void check(Object aobj[], boolean flag)
    {
        Preconditions.requireNonNull(aobj, flag);
    }

    public static void check(boolean flag, String s)
    {
        Preconditions.require(flag, s);
    }

    public static void checkArgument(boolean flag, String s)
    {
        Preconditions.require(flag, s);
    }

    public static void checkElements(Object aobj[], boolean flag)
    {
        Preconditions.requireNonNull(aobj, flag);
    }

    public static void requireAtLeast(int i, int j)
    {
        Preconditions.requireInRange(i, j, 0x7fffffff);
    }

    public static boolean equal(Object obj, Object obj1)
    {
        return Preconditions.equalsNullSafe(obj, obj1);
    }

    public static boolean equalValues(Object obj, Object obj1)
    {
        return Preconditions.equalsNullSafe(obj, obj1);
    }

    /**
     * True when exactly one of the two flags is set.
     */
    public static boolean matches(boolean flag, boolean flag1)
    {
        return flag != flag1;
    }
}
