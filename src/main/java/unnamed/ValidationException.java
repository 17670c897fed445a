/*
 * An IllegalArgumentException subtype, so it is unchecked and carries only its message.
 */
package unnamed;

/**
 * A value given to a setter is outside what it accepts.
 */
public final class ValidationException extends IllegalArgumentException {
    public ValidationException(String message) {
        super(message);
    }
}
