/*
 * Static argument and state checks that throw on failure, plus a few null-safe comparison helpers.
 * Nearly every overload forwards to a small set of core methods. The fixed-arity null checks build
 * an array and reach requireNonNull(Object[], boolean) with true. The varargs forms reach it with
 * false. Range checks reach requireInRange, and equality helpers reach equalsNullSafe or
 * arraysEqual. An alias behaves exactly like the core method it forwards to, whatever its name
 * suggests.
 */
package unnamed;

import java.util.Arrays;

public final class Preconditions
{

    public Preconditions()
    {
    }

    public static void requireNonNull(Object obj)
    {
        // The argument is wrapped in a one-element array, so a null obj is reported as parameter
        // number [1]. The array itself is never null here, so the allow-null-array flag has no
        // effect.
        requireNonNull(new Object[] {
            obj
        });
    }

    public static void requireNonNull(Object obj, Object obj1)
    {
        requireNonNull(new Object[] {
            obj, obj1
        });
    }

    public static void requireNonNull(Object obj, Object obj1, Object obj2)
    {
        requireNonNull(new Object[] {
            obj, obj1, obj2
        });
    }

    public static void requireNonNull(Object obj, Object obj1, Object obj2, Object obj3)
    {
        requireNonNull(new Object[] {
            obj, obj1, obj2, obj3
        });
    }

    /**
     * Passes true, so a null array itself is accepted and only null elements throw.
     */
    public static void requireNonNull(Object aobj[])
    {
        requireNonNull(aobj, true);
    }

    /**
     * flag decides whether a null array is allowed.
     */
    public static void requireNonNull(Object aobj[], boolean flag)
    {
        if(aobj == null)
        {
            if(flag)
                return;
            else
                throw new NullPointerException("Object array is null!");
        }
        // The reported index is 1-based: a null in aobj[0] is reported as parameter number [1].
        for(int i = 0; i < aobj.length; i++)
            if(aobj[i] == null)
                throw new NullPointerException((new StringBuffer()).append("Parameter number [").append(i + 1).append("] is null. Verbotten!").toString());

    }

    public static void requireInstance(Class class1, Object obj)
    {
        // The message is built before the check, so obj.toString runs even when the check passes.
        String s = (new StringBuffer()).append("Object ").append(obj).append(" is not an instance of ").append(class1).toString();
        // The assertion runs only after the message is built. With assertions off, a null class1
        // makes isInstance throw NullPointerException instead.
        assert class1 != null;
        // isInstance is false for a null obj, so a null argument fails here with
        // IllegalArgumentException.
        if(!class1.isInstance(obj))
            throw new IllegalArgumentException(s);
        else
            return;
    }

    public static void requireNonNegative(int i, int j)
    {
        // Checks i against 0 to Integer.MAX_VALUE inclusive, so only a negative i throws: -1
        // throws and 0 passes.
        requireInRange(i, 0, 0x7fffffff);
    }

    /**
     * Both bounds are inclusive: (5,0,5) passes and (6,0,5) throws.
     */
    public static void requireInRange(int i, int j, int k)
    {
        // A failure message reads like "6 must be in range [0,5]". The leading empty append makes
        // the int be appended as text.
        if(!(i >= j && i <= k))
            throw new IllegalArgumentException((new StringBuffer()).append("").append(i).append(" must be in range [").append(j).append(",").append(k).append("]").toString());
        else
            return;
    }

    public static void require(boolean flag)
    {
        // With no message given, a false flag throws IllegalArgumentException with an empty
        // message.
        require(flag, "");
    }

    /**
     * require throws IllegalArgumentException, while requireState throws IllegalStateException.
     */
    public static void require(boolean flag, String s)
    {
        if(!flag)
            throw new IllegalArgumentException(s);
        else
            return;
    }

    public static void requireState(boolean flag, String s)
    {
        if(!flag)
            throw new IllegalStateException(s);
        else
            return;
    }

    /**
     * Two nulls are equal. Otherwise the result is obj.equals(obj1).
     */
    public static boolean equalsNullSafe(Object obj, Object obj1)
    {
        return obj != null ? obj.equals(obj1) : obj1 == null;
    }

    /**
     * Compares the arrays as sets, so order and duplicates are ignored: [a,a,b] equals [b,a].
     */
    public static boolean arraysEqual(Object aobj[], Object aobj1[])
    {
        // Arrays.asList throws NullPointerException for a null array, so neither argument may be
        // null.
        return (new SerializableHashSet(Arrays.asList(aobj))).equals(new SerializableHashSet(Arrays.asList(aobj1)));
    }

    public static boolean implies(boolean flag, boolean flag1)
    {
        // Logical implication is false only for (true, false), so implies(false, x) is true for
        // either x.
        return !flag || flag1;
    }

    public static boolean anyNull(Object obj, Object obj1, Object obj2)
    {
        // True as soon as any of the three arguments is null.
        Object aobj[] = {
            obj, obj1, obj2
        };
        for(int i = 0; i < aobj.length; i++)
            if(aobj[i] == null)
                return true;

        // Reached only when all three arguments are non-null.
        return false;
    }

    /**
     * The check and checkNotNull overloads below pass their arguments and array flag straight
     * through to requireNonNull, or to requireInRange for three ints.
     */
    public static void check(Object obj)
    {
        requireNonNull(obj);
    }

    public static void check(Object obj, Object obj1)
    {
        requireNonNull(obj, obj1);
    }

    public static void check(Object obj, Object obj1, Object obj2)
    {
        requireNonNull(obj, obj1, obj2);
    }

    public static void check(Object obj, Object obj1, Object obj2, Object obj3)
    {
        requireNonNull(obj, obj1, obj2, obj3);
    }

    public static void check(Object aobj[])
    {
        requireNonNull(aobj);
    }

    public static void check(Object aobj[], boolean flag)
    {
        requireNonNull(aobj, flag);
    }

    /**
     * This three-int overload is a range check, not a null check: check(6, 0, 5) throws and
     * check(5, 0, 5) passes.
     */
    public static void check(int i, int j, int k)
    {
        requireInRange(i, j, k);
    }

    public static void checkNotNull(Object obj)
    {
        requireNonNull(obj);
    }

    public static void checkNotNull(Object obj, Object obj1)
    {
        requireNonNull(obj, obj1);
    }

    public static void checkNotNull(Object obj, Object obj1, Object obj2)
    {
        requireNonNull(obj, obj1, obj2);
    }

    public static void checkNotNull(Object obj, Object obj1, Object obj2, Object obj3)
    {
        requireNonNull(obj, obj1, obj2, obj3);
    }

    public static void checkNotNull(Object aobj[])
    {
        requireNonNull(aobj);
    }

    public static void checkNotNull(Object aobj[], boolean flag)
    {
        requireNonNull(aobj, flag);
    }

    /**
     * The forms below check that no argument is null, as requireNonNull does.
     */
    public static void require(Object obj)
    {
        requireNonNull(obj);
    }

    public static void require(Object obj, Object obj1)
    {
        requireNonNull(obj, obj1);
    }

    public static void require(Object obj, Object obj1, Object obj2)
    {
        requireNonNull(obj, obj1, obj2);
    }

    public static void require(Object obj, Object obj1, Object obj2, Object obj3)
    {
        requireNonNull(obj, obj1, obj2, obj3);
    }

    /**
     * Three int arguments select this range-checking form. Boxed Integer arguments select the
     * Object form instead and are checked only for null.
     */
    public static void require(int i, int j, int k)
    {
        requireInRange(i, j, k);
    }

    /**
     * The varargs forms pass false, so unlike requireNonNull(Object[]) a null array throws "Object
     * array is null!". A call with no arguments builds an empty array and passes.
     */
    public static void requireAll(Object... aobj)
    {
        requireNonNull(aobj, false);
    }

    public static void requireAllNonNull(Object... aobj)
    {
        requireNonNull(aobj, false);
    }

    public static void checkAll(Object... aobj)
    {
        requireNonNull(aobj, false);
    }

    public static void checkAllNotNull(Object... aobj)
    {
        requireNonNull(aobj, false);
    }

    public static void checkEachNotNull(Object... aobj)
    {
        requireNonNull(aobj, false);
    }

    public static void checkBoth(Object obj, Object obj1)
    {
        requireNonNull(obj, obj1);
    }

    public static void checkBothNotNull(Object obj, Object obj1)
    {
        requireNonNull(obj, obj1);
    }

    public static void checkPair(Object obj, Object obj1)
    {
        requireNonNull(obj, obj1);
    }

    public static void ensureNotNull(Object obj)
    {
        requireNonNull(obj);
    }

    public static void requireValid(Object obj, Object obj1)
    {
        requireNonNull(obj, obj1);
    }

    public static void requireValid(Object obj, Object obj1, Object obj2)
    {
        requireNonNull(obj, obj1, obj2);
    }

    /**
     * The flag passes through unchanged: checkArray(null, true) returns quietly, while
     * checkArray(null, false) throws.
     */
    public static void checkArray(Object aobj[], boolean flag)
    {
        requireNonNull(aobj, flag);
    }

    public static void checkElements(Object aobj[], boolean flag)
    {
        requireNonNull(aobj, flag);
    }

    public static void checkInstance(Class class1, Object obj)
    {
        requireInstance(class1, obj);
    }

    public static void checkType(Class class1, Object obj)
    {
        requireInstance(class1, obj);
    }

    public static void checkRange(int i, int j, int k)
    {
        requireInRange(i, j, k);
    }

    public static void requireAtLeast(int i, int j)
    {
        // The lower bound j is inclusive and the top is Integer.MAX_VALUE, so requireAtLeast(3, 3)
        // passes and requireAtLeast(2, 3) throws.
        requireInRange(i, j, 0x7fffffff);
    }

    public static void checkArgument(boolean flag)
    {
        require(flag);
    }

    public static void checkArgument(boolean flag, String s)
    {
        require(flag, s);
    }

    /**
     * checkState is the only alias that reaches requireState, so it alone throws
     * IllegalStateException.
     */
    public static void checkState(boolean flag, String s)
    {
        requireState(flag, s);
    }

    public static void requireNonEmpty(String s)
    {
        requireNonNull(s);
        // The null check runs first, so s.length() cannot throw NullPointerException. An empty
        // string then fails with IllegalArgumentException "Empty string".
        require(s.length() > 0, "Empty string");
    }

    /**
     * equal, areEqual, equalsSafe and sameLabel all return equalsNullSafe's result, so two nulls
     * count as equal.
     */
    public static boolean equal(Object obj, Object obj1)
    {
        return equalsNullSafe(obj, obj1);
    }

    public static boolean areEqual(Object obj, Object obj1)
    {
        return equalsNullSafe(obj, obj1);
    }

    public static boolean equalsSafe(Object obj, Object obj1)
    {
        return equalsNullSafe(obj, obj1);
    }

    public static boolean sameLabel(Object obj, Object obj1)
    {
        return equalsNullSafe(obj, obj1);
    }

    public static boolean equalArrays(Object aobj[], Object aobj1[])
    {
        // Set comparison carries over, so equalArrays of [a, a, b] and [b, a] is true.
        return arraysEqual(aobj, aobj1);
    }

    public static boolean isInvalidPair(Object obj, Object obj1, Object obj2)
    {
        // Returns true when at least one of the three arguments is null.
        return anyNull(obj, obj1, obj2);
    }

    public static boolean exactlyOne(boolean flag, boolean flag1)
    {
        // Exclusive or: true for (true, false) and (false, true), and false when both flags match.
        return flag != flag1;
    }
}
