/*
 * Immutable key made of two capacity types and a mux mode, usable in hash-based collections
 * because equals and hashCode both cover all three fields.
 */
package unnamed;

public final class CircuitKey {
    private final wmt.common.framework.CapacityType first;
    private final wmt.common.framework.CapacityType second;
    private final MuxMode qualifier;

    public CircuitKey(wmt.common.framework.CapacityType first,
                      wmt.common.framework.CapacityType second,
                      MuxMode qualifier) {
        // All three parts go through Preconditions.check before they are stored, because equals
        // and hashCode later call methods on every field without null tests.
        Preconditions.check(first, second, qualifier);

        this.first     = first;
        this.second    = second;
        this.qualifier = qualifier;
    }

    public final wmt.common.framework.CapacityType getFirst() {
        return first;
    }

    public final wmt.common.framework.CapacityType getSecond() {
        return second;
    }

    public final MuxMode getQualifier() {
        return qualifier;
    }

    public final String toString() {
        // Renders as first-second:qualifier, so parts printing as A, B and M give A-B:M.
        return new StringBuffer().append(first).append("-").append(second).append(":").append(qualifier).toString();
    }

    public final boolean equals(Object other) {
        CircuitKey key;

        if (this == other) {
            return true;
        }
        // Comparing classes rather than using instanceof means only exact CircuitKey instances can
        // be equal.
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }

        key = (CircuitKey) other;

        if (!second.equals(key.second)) {
            return false;
        }
        if (!qualifier.equals(key.qualifier)) {
            return false;
        }
        if (!first.equals(key.first)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        int result;

        result = first.hashCode();
        // Multiplier 29 combines first, qualifier and second in that order. The order differs from
        // the one equals uses, but both cover the same fields, so equal keys always hash alike.
        result = 29 * result + qualifier.hashCode();
        result = 29 * result + second.hashCode();

        return result;
    }
}
