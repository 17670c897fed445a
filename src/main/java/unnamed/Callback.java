package unnamed;

/**
 * Interface for client notifications.
 */
public interface Callback {
    void execute();
}
