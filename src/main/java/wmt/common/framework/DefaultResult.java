/*
 * A Result whose getMessage returns exactly the text it was built with, null included.
 */
package wmt.common.framework;

/**
 * A result that holds its message text.
 */
public final class DefaultResult extends Result {
    private final String message;

    public DefaultResult(final String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
