package unnamed;

/**
 * Arbitrary filtering condition
 */
public interface FilterCondition {
    
    /**
     * Returns true iff the filter accepts the given state.
     */
    public boolean accepts(PropertyHolder state);
}
