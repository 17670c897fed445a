package unnamed;

/**
 * Value that has string name and an integer value.
 */
public final class NamedValue {

    private final int value;

    private final String name;

    /**
     * Create name value object with given name and value.
     *
     * @param value value associated with this object.
     * @param name used when displaying this object.
     *
     * @pre name not null.
     */
    public NamedValue(int value, String name) {
        assert name != null;
        this.value = value;
        this.name = name;
    }

    /**
     * Return value associated with this name.
     *
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * Return name associated with this value.
     *
     * @return name String.
     */
    public String getName() {
        return name;
    }

    /**
     * @return name and value of this object as a String.
     */
    @Override
    public String toString() {
        return new StringBuffer().append(name).append(":").append(value).toString();
    }

    /**
     * Check for equality.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality and hash depend on the value alone. Two objects with the same value and
        // different names are equal, and name stays out of both.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final NamedValue namevalue = (NamedValue) object;

        return (this.value == namevalue.value);
    }

    /**
     * Return hashcode.
     */
    @Override
    public int hashCode() {
        // Using the int value as the hash keeps it consistent with equals.
        return value;
    }
}
