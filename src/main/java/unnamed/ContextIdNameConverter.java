/*
 * Converts in both directions between ContextId objects and their names: transform yields the
 * name, and apply parses a ContextId from the value's text.
 */
package unnamed;

public final class ContextIdNameConverter implements ObjectTransformer {

    public final Object transform(final Object obj) {
        return ((wmt.common.framework.ContextId) obj).getName();
    }

    /**
     * Byte keys are turned into text with the platform default charset before parsing.
     */
    public final Object apply(Object value) {
        if (value instanceof ByteKey) {
            value = new String(((ByteKey) value).getBytes());
        }
        // A null value throws NullPointerException at toString.
        return wmt.common.framework.ContextId.of(value.toString());
    }
}
