package unnamed;

public interface ResultHandler2 {
    /**
     * Receives an Interval2 result.
     */
    void accept(Interval2 interval);
}
