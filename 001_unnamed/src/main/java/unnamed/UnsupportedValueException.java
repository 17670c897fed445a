package unnamed;

/**
 * A value that the receiver does not support. Unchecked, so a catch of IllegalArgumentException
 * also catches it.
 */
public final class UnsupportedValueException extends IllegalArgumentException {
    public UnsupportedValueException(String message) {
        super(message);
    }
}
