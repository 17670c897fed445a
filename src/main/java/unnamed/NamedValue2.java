package unnamed;

/**
 * A named value with a description.
 */
public interface NamedValue2
       extends ItemRegistry4 {
    /**
     * Name accessor of the named value.
     */
    String getName4();

    Object getValue();

    void setValue(final Object value);

    String getDescription();
}
