/*
 * Holds a non-negative int index as a Value, compared and hashed by its number.
 */
package unnamed;

public final class Index implements Value {
    private final int value;
    private static boolean assertionsDisabled = !Index.class.desiredAssertionStatus();

    public Index(int value) {
        // The range is checked only when assertions are enabled, and otherwise any int is stored.
        if(!assertionsDisabled && value < 0) {
            throw new AssertionError();
        } else {
            this.value = value;
        }
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Equal when the values match.
     */
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(!(object instanceof Index)) {
            return false;
        } else {
            Index other = (Index)object;
            if(this.value != other.value) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returning the value itself keeps the hash consistent with equals, so new Index(3) and
     * another new Index(3) are equal and both hash to 3.
     */
    public final int hashCode() {
        return this.value;
    }

}
