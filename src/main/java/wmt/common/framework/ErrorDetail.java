/*
 * Builds its message once at creation; e.g. create("speed", "abc", "100") gives "speed: abc is not
 * valid, 100 is kept".
 */
package wmt.common.framework;

/**
 * A value read from the terminal that could not be used, and the value kept instead.
 */
public final class ErrorDetail extends Result {
    private final String message;

    private ErrorDetail(String message) {
        this.message = message;
    }

    public static ErrorDetail create(String name, String value, String kept) {
        return new ErrorDetail(name + ": " + value + " is not valid, " + kept + " is kept");
    }

    public final String getMessage() {
        return message;
    }
}
