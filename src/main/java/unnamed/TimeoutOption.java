/*
 * A selectable timeout length in seconds with a recommended flag, shown in minutes when the length
 * divides evenly.
 */
package unnamed;

final class TimeoutOption {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    int seconds;
    /**
     * Adds " (Recommended)" to the label and takes part in equality and hashing.
     */
    private boolean recommended;

    public TimeoutOption(int seconds, boolean recommended) {
        this.seconds = seconds;
        this.recommended = recommended;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final String toString() {
        StringBuffer s = new StringBuffer();
        // 120 is shown as 2 with pluralize's minute text and 90 stays in seconds; 0 also divides
        // evenly and is shown as 0 minutes.
        if (seconds % 60 == 0) {
            int minutes = seconds / 60;
            s.append(minutes).append(StringUtils.pluralize(minutes, " minute"));
        } else {
            s.append(seconds).append(StringUtils.pluralize(seconds, " second"));
        }
        if (recommended) {
            s.append(" (Recommended)");
        }
        return s.toString();
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, then both the seconds and the flag must match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TimeoutOption tmp = (TimeoutOption) o;

        if (recommended != tmp.recommended) {
            return false;
        }
        if (seconds != tmp.seconds) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // Uses the same two fields as equals, so equal options hash alike; 60 recommended gives 29
        // * 60 + 1 = 1741.
        int result = seconds;
        result = 29 * result + (recommended ? 1 : 0);
        return result;
    }
}
