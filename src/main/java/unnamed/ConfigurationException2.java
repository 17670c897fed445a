package unnamed;

/**
 * Unchecked exception carrying only a message.
 */
public final class ConfigurationException2 extends RuntimeException {
    public ConfigurationException2(String message) {
        super(message);
    }
}
