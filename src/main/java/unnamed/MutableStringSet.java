package unnamed;

/**
 * This interface is used to hold any kind of String collections
 */
public interface MutableStringSet
{
    /**
     * Adds and removes whole arrays of strings at once.
     */
    void clear();

    void add(String values[]);

    void remove(String values[]);
}
