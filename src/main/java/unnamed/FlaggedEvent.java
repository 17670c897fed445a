/*
 * An event that carries a boolean flag alongside its source. Equality and hashing use both the
 * source and the flag, and merge combines two events by OR-ing their flags.
 */
package unnamed;

import java.util.EventObject;

public class FlaggedEvent extends EventObject {

    private final boolean flag;

    public FlaggedEvent(Object source, boolean flag) {
        super(source);
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Because getClass is compared, a subclass instance never equals a plain FlaggedEvent.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        FlaggedEvent fireEvent = (FlaggedEvent) o;

        if (this.flag != fireEvent.flag) {
            return false;
        }
        // Sources are compared with equals, and two null sources count as equal.
        if (getSource() != null ? !getSource().equals(fireEvent.getSource())
                : fireEvent.getSource() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = getSource() != null ? getSource().hashCode() : 0;
        result = 29 * result + (this.flag ? 1 : 0);
        return result;
    }

    public FlaggedEvent merge(FlaggedEvent other) {
        // The merged event keeps this event's source and ignores the other's. Its flag is true
        // when either flag is true.
        return new FlaggedEvent(getSource(), this.flag | other.flag);
    }
}
