package unnamed;

/**
 * A source of indexed Value objects.
 */
public interface IndexedValueSource {
    /**
     * Determine whether the proposed index is valid.
     *
     * @param index an index to check
     * @return true if the index is valid, false otherwise
     */
    boolean isValidIndex(int index);

    /**
     * Fetch the Value object at the given index.
     *
     * @param index any valid index
     * @return a Value object
     */
    Value getValueAt2(int index);
}
