/*
 * Unchecked argument error with only a no-message and a message constructor.
 */
package unnamed;

public final class InvalidArgumentException extends IllegalArgumentException{
public InvalidArgumentException() {
	 super();
}
public InvalidArgumentException(String message) {
	 super(message);
}
}
