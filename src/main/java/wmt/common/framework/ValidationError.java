/*
 * A ResultException that carries a Result next to its reason. The string-array constructor builds
 * that Result with Result.fromStrings, and getResult(String) wraps it under a heading line.
 */
package wmt.common.framework;

/**
 * A value or an action was refused; the result says what and why.
 */
public final class ValidationError extends ResultException {
    private final Result result;

    public ValidationError(String reason, Result result) {
        super(reason);
        this.result = result;
    }

    public ValidationError(String reason, String[] lines) {
        this(reason, Result.fromStrings(lines));
    }

    public final Result getResult() {
        return result;
    }

    /** The result under a heading, such as the name of what was being done. */
    public final Result getResult(String heading) {
        // Builds a new two-line result from the heading and only the message of the held result;
        // the held result is left unchanged.
        return Result.fromStrings(new String[] {heading, result.getMessage()});
    }
}
