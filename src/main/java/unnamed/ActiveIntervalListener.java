package unnamed;

public interface ActiveIntervalListener {
    /**
     * Receives an Interval2 result.
     */
    void accept(Interval2 interval);
}
