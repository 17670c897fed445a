package unnamed;

/**
 * Any object that uses a display name of some type, should implement this interface.
 */
public interface NamedItem {
    /**
     * @return the name of the item
     */
    public String getName();
}
