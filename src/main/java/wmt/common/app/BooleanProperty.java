/*
 * Holds one named boolean setting. It starts at its default, load replaces it from a Properties
 * object, and getValue returns the current value.
 */
package wmt.common.app;

import java.util.Properties;

import unnamed.Preconditions;

final class BooleanProperty implements PropertiesLoader {
    private final String key;
    private final boolean defaultValue;
    private boolean value;

    private BooleanProperty(final String s, final boolean b, final byte b2) {
        Preconditions.requireNonNull(s);
        this.key = s;
        this.defaultValue = b;
        this.value = this.defaultValue;
    }

    // Anything other than "true" or "false" falls back to the default
    @Override
    public final void load(final Properties properties) {
        // A null Properties keeps the current value, which may differ from the default after an
        // earlier load.
        if (properties == null) {
            return;
        }
        final String property = properties.getProperty(this.key);
        boolean parsed;
        if (property != null) {
            // The match ignores case, so TRUE and True also count; toLowerCase uses the default
            // locale.
            if (property.toLowerCase().equals("true")) {
                parsed = true;
            } else if (property.toLowerCase().equals("false")) {
                parsed = false;
            } else {
                parsed = this.defaultValue;
            }
        } else {
            // A missing key resets the value to the default rather than keeping the value from an
            // earlier load.
            parsed = this.defaultValue;
        }
        this.value = parsed;
    }

    public final boolean getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return this.key + " - " + this.value;
    }

    BooleanProperty(final String s, final boolean b) {
        this(s, b, (byte) 0);
    }
}
