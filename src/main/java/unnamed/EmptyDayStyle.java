package unnamed;

import java.awt.Color;
import java.util.Calendar;

/**
 * Interval with no duration, no label and no related intervals, drawn in grey.
 */
public final class EmptyDayStyle implements Interval {

    public EmptyDayStyle() {
    }

    public final boolean contains(java.util.Calendar forWhenNow) {
        return false;
    }

    public final long getLength() {
        return 0L;
    }

    public final Interval getParent() {
        return null;
    }

    public final Interval getSecondary() {
        return null;
    }

    public final String getLabel(Calendar forDay) {
        // Returns an empty label for every day, and the duration is zero.
        return "";
    }

    public final Color getColor() {
        // The colour is given as a packed RGB integer.
        return new Color(10526880);
    }

}
