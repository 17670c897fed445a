/*
 * Key that compares and hashes by its first two parts only and carries a value alongside, so two
 * keys for the same record with different starting values are equal and share a hash bucket.
 */
package unnamed;

/**
 * Key of a record value: the two parts that name the record, and the value the record starts
 * with. Keys with the same two parts are equal, whatever their values.
 */
public final class PairKey {
    private final Object first;
    private final Object second;
    /**
     * Read only through getValue; equals and hashCode never look at it.
     */
    private final Object value;

    public PairKey(Object first, Object second, Object value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PairKey other = (PairKey) obj;
        return Preconditions.equalsNullSafe(this.first, other.first)
            && Preconditions.equalsNullSafe(this.second, other.second);
    }

    public final int hashCode() {
        // A null part counts as 0; for example, first null and second "a" give 31 * 0 + 97 = 97.
        int result = this.first == null ? 0 : this.first.hashCode();
        return 31 * result + (this.second == null ? 0 : this.second.hashCode());
    }
}
