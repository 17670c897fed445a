package unnamed;

/**
 * This class holds a start, a stop, a parity mode and a priority. Instances
 * are ordered by start, stop and parity mode.
 */
public final class DataInterval
        implements Comparable
{
    private final int start;
    private final int stop;
    private final ParityMode data;
    private final int priority;

    /**
     * Constructs a new instance of {@code DataInterval}.
     *
     * @param  start         The start value.
     * @param  stop          The stop value.
     * @param  data          The parity mode.
     * @param  priority      The priority.
     */
    public DataInterval(int start, int stop, ParityMode data, int priority)
    {
        // Every number must be at least 0, but start may be greater than stop.
        Checks.requireAtLeast(start, 0);
        Checks.requireAtLeast(stop, 0);
        Checks.requireNonNull(data);
        Checks.requireAtLeast(priority, 0);

        this.start    = start;
        this.stop     = stop;
        this.data     = data;
        this.priority = priority;
    }

    public int getPriority()
    {
        return priority;
    }

    public int getStart()
    {
        return start;
    }

    public int getStop()
    {
        return stop;
    }

    public ParityMode getData()
    {
        return data;
    }

    /**
     * Answers a {@code String} representation of this instance in the form
     * {@code 1 start, <start> stop, <stop> data, <parity mode>}.
     */
    public String toString()
    {
        final StringBuffer buffer = new StringBuffer();

        // A literal 1 always begins the text.
        buffer.append(1);
        buffer.append(" start, ");
        buffer.append(start);
        buffer.append(" stop, ");
        buffer.append(stop);
        buffer.append(" data, ");
        buffer.append(data.toString().toLowerCase());

        return buffer.toString();
    }

    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }

        if (!(object instanceof DataInterval))
        {
            return false;
        }

        final DataInterval that = (DataInterval)object;

        // Equality includes priority, but compareTo does not; two intervals that differ only in
        // priority compare as 0 without being equal.
        if (this.stop != that.stop)
        {
            return false;
        }

        if (this.priority != that.priority)
        {
            return false;
        }

        if (this.getStart() != that.getStart())
        {
            return false;
        }

        if (!this.data.equals(that.data))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // Example: start 1, stop 2 gives 29 + 1 = 30, then 30 * 29 + 2 = 872, before data and
        // priority are folded in.
        int result = 29 + getStart();

        result = (29 * result) + stop;
        result = (29 * result) + data.hashCode();
        result = (29 * result) + priority;

        return result;
    }

    public int compareTo(Object other)
    {
        if (!(other instanceof DataInterval))
        {
            // Any non-interval compares as smaller, and null goes here instead of raising
            // NullPointerException.
            return -1;
        }

        final DataInterval that = (DataInterval)other;
        // Subtraction cannot overflow, since the constructor keeps both values at zero or above.
        int differenceValue = getStart() - that.getStart();

        if (differenceValue == 0)
        {
            differenceValue = this.stop - that.stop;
        }

        if (differenceValue == 0)
        {
            // Ties on start and stop are ordered by the parity mode's key.
            differenceValue = this.data.getName()
                              .compareTo(that.data.getName());
        }

        return differenceValue;
    }
}
