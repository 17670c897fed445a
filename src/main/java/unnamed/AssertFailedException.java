/*
 * Unchecked, so callers can throw it without declaring it.
 */
package unnamed;

/**
 * Unchecked exception carrying only a message.
 */
public final class AssertFailedException extends RuntimeException {
    public AssertFailedException(String message) {
        super(message);
    }
}
