/*
 * Static argument checks. The many null checks are aliases that all end in checkElements with
 * nulls disallowed, so they differ only in name; check and checkArgument throw
 * IllegalArgumentException carrying the given message; equalValues and equal compare two values
 * with nulls allowed.
 */
package unnamed;

import wmt.common.framework.SlotType;

/**
 * Argument checks: each throws when its condition does not hold.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * A null passed as the whole array, not as an element, throws NullPointerException with no
     * message.
     */
    public static void notNull(Object... values) {
        noneNull(values);
    }

    public static void noneNull(Object[] values) {
        checkElements(values, false);
    }

    public static void allNotNull(Object... values) {
        noneNull(values);
    }

    public static void requireNonNull(Object... values) {
        noneNull(values);
    }

    public static void requireAllNonNull(Object... values) {
        noneNull(values);
    }

    public static void checkNotNull(Object... values) {
        noneNull(values);
    }

    public static void require(Object... values) {
        noneNull(values);
    }

    public static void check(Object... values) {
        noneNull(values);
    }

    public static void checkBoth(Object first, Object second) {
        noneNull(new Object[] { first, second });
    }

    public static void checkNames(String first, String second) {
        noneNull(new Object[] { first, second });
    }

    /**
     * The array must not be null; its elements may be null only when allowNull is set.
     */
    public static void check(Object[] values, boolean allowNull) {
        checkElements(values, allowNull);
    }

    /**
     * For new Object[] {"a", null} with allowNull false, the loop stops at index 1 and throws
     * "Argument 1 is null"; an empty array always passes.
     */
    public static void checkElements(Object[] values, boolean allowNull) {
        if (values == null) {
            throw new NullPointerException();
        }
        if (!allowNull) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    throw new NullPointerException("Argument " + i + " is null");
                }
            }
        }
    }

    public static void check(boolean condition, String message) {
        checkArgument(condition, message);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireAtLeast(int value, int minimum) {
        // requireAtLeast(3, 5) fails with "Value 3 is below 5"; a value equal to the minimum
        // passes.
        checkArgument(value >= minimum, "Value " + value + " is below " + minimum);
    }

    /**
     * Every terminal type has each slot kind, so only a missing unit or kind is rejected.
     */
    public static void checkUnitAndKind(TerminalType unit, SlotType kind) {
        noneNull(new Object[] { unit, kind });
    }

    public static boolean equalValues(Object first, Object second) {
        // Two nulls are equal; a null and a non-null never are, whichever side the null is on.
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return equalValues(first, second);
    }

    /**
     * True when exactly one of the two flags is set.
     */
    public static boolean matches(boolean first, boolean second) {
        return first != second;
    }
}
