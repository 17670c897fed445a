package unnamed;

/**
 * The value a property spec gives a property until it is assigned one of its own.
 */
public interface PropertyValue {
}
