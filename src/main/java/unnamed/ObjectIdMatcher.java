/*
 * The source's value is the receiver of equals, so an active source whose value is null makes
 * accept throw NullPointerException.
 */
package unnamed;

/**
 * Accepts the objects equal to the current value of a source; nothing while the source has no
 * value.
 */
final class ObjectIdMatcher implements Consumer {
    private ArrayValue source;

    ObjectIdMatcher(ArrayValue source) {
        this.source = source;
    }

    public final boolean accept(Object obj) {
        if (!this.source.isActive4()) {
            return false;
        }
        return this.source.getValues().equals(obj);
    }
}
