/*
 * A callback interface through which an IntInterval is passed to its consumer.
 */
package unnamed;

public interface ActiveIntervalListener {
    /**
     * Receives an IntInterval result.
     */
    void accept(IntInterval interval);
}
