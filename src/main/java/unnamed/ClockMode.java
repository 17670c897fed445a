/*
 * A type-safe set of two clock modes, each with display text and the numeric code 1 or 2. The
 * constructor is private, so these two constants are the only instances, fromValue returns them
 * and callers may compare with ==.
 */
package unnamed;

public final class ClockMode {

    public static final ClockMode RECOVERED_CLOCK = new ClockMode("Recovered Clock Mode", 1);
    public static final ClockMode INTERNAL_REFERENCE = new ClockMode("Internal Reference Mode", 2);

    private String description;
    private int value;

    private ClockMode(String description, int value) {
        assert value >= 0;

        this.description = description;
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final String toString() {
        return description;
    }

    /**
     * Any code other than 1 or 2, including 0, throws IllegalArgumentException with no message.
     */
    public static ClockMode fromValue(final int value) {
        switch (value) {
            case 1:
                return RECOVERED_CLOCK;
            case 2:
                return INTERNAL_REFERENCE;
            default:
                throw new IllegalArgumentException();
        }
    }
}
