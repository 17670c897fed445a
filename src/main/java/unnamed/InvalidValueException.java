/*
 * Unchecked exception for an invalid argument value, with an optional message.
 */
package unnamed;

public final class InvalidValueException extends IllegalArgumentException {

	public InvalidValueException() {
	}

	public InvalidValueException(String message) {
		super(message);
	}
}
