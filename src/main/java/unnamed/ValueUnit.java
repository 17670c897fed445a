/*
 * A marker class with one shared instance, DEFAULT; the private constructor allows no other.
 */
package unnamed;

/**
 * The unit a sensor's value is counted in; a sensor that names none counts in DEFAULT.
 */
public final class ValueUnit {
    public static final ValueUnit DEFAULT = new ValueUnit();

    private ValueUnit() {
    }
}
