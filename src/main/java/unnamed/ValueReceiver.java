package unnamed;

/**
 * Receives either a value or a validation rule.
 */
public interface ValueReceiver {
    void accept(Object value);

    void accept(SnmpStatus status);

    /** Receives a value, as accept does. */
    default void onValue(Object value) {
        accept(value);
    }
}
