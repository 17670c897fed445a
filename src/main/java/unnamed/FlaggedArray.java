/*
 * Holds a copy of an element array along with two flags, ordered and shared. Two instances are
 * equal when both flags match and their elements are equal pairwise.
 */
package unnamed;

import java.util.Arrays;

public final class FlaggedArray implements Value {
    private final Object[] elements;
    private final boolean ordered;
    private final boolean shared;

    public FlaggedArray(Object[] values) {
        // Defaults to ordered and not shared.
        this(values, true, false);
    }

    public FlaggedArray(Object[] values, boolean ordered, boolean shared) {
        Checks.checkElements(values, false);
        // Copying into a new array keeps later writes to the caller's array from showing here,
        // though the elements themselves are shared.
        this.elements = new Object[values.length];
        System.arraycopy(values, 0, this.elements, 0, values.length);
        this.ordered = ordered;
        this.shared = shared;
    }

    public final Object[] getElements() {
        return this.elements;
    }

    public final boolean isOrdered() {
        return this.ordered;
    }

    public final boolean isShared() {
        return this.shared;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FlaggedArray)) {
            return false;
        } else {
            FlaggedArray other = (FlaggedArray) o;
            if (this.ordered != other.ordered) {
                return false;
            } else if (this.shared != other.shared) {
                return false;
            } else if (!Arrays.equals(this.elements, other.elements)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        int hash;
        // Only the two flags feed the hash, giving one of 0, 1, 29 or 30; this stays consistent
        // with equals, which also compares both flags.
        return hash = (this.ordered ? 1 : 0) * 29 + (this.shared ? 1 : 0);
    }

    public final String toString() {
        return this.getClass().getName() + " " + Arrays.asList(this.elements);
    }
}
