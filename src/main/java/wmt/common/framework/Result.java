package wmt.common.framework;

/**
 * A message that reports the outcome of an operation, one line or more.
 */
public abstract class Result {
    public abstract String getMessage();

    /**
     * Joins the lines into one message, one line each.
     */
    public static Result fromStrings(final String[] lines) {
        final StringBuffer buffer = new StringBuffer();
        // Lines go in order with a newline between them and none at the end: ["a", "b"] gives
        // "a\nb", and an empty array gives an empty message.
        for (int i = 0; i < lines.length; ++i) {
            if (i > 0) {
                buffer.append('\n');
            }
            buffer.append(lines[i]);
        }
        return new DefaultResult(buffer.toString());
    }

    public String toString() {
        return getMessage();
    }
}
