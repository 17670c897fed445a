/*
 * A key pairing a range type with a name.
 */
package unnamed;

public final class TypedKey implements Value {
    public TypedKey(CyclicBigDecimalRange type, String name2) {
        this.type = type;
        name = name2;
    }

    public final String getName() {
        return name;
    }

    public final CyclicBigDecimalRange getType() {
        return type;
    }

    /**
     * Equality looks only at the type and ignores the name, so keys with equal types but different
     * names are equal; two null types are equal too.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypedKey)) {
            return false;
        }
        TypedKey other = (TypedKey) o;
        if (type != null ? !type.equals(other.type) : other.type != null) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the type alone, or 0 when it is null, which matches equals.
     */
    public final int hashCode() {
        return type != null ? type.hashCode() : 0;
    }

    private final CyclicBigDecimalRange type;
    private final String name;
}
