/*
 * Checked exception that only wraps a cause, so callers must catch or declare it.
 */
package unnamed;

/**
 * A service could not be set up to do its work, such as an XML parser that cannot be made.
 */
public final class ServiceException extends Exception {
    public ServiceException(Throwable cause) {
        super(cause);
    }
}
