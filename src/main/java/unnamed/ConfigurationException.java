/*
 * IOException subtype for configuration problems, with or without a message.
 */
package unnamed;

import java.io.IOException;

public final class ConfigurationException extends IOException {
    public ConfigurationException() {
        super();
    }

    public ConfigurationException(String s) {
        super(s);
    }
}
