package unnamed;

/**
 * Manages a range of two values.
 */
public final class Range {
    private final boolean reversed;

    private final int start;

    private final int end;

    private final int mid;

    /**
     * Creates a new range.
     * 
     * @param reversed
     *            whether the range is reversed
     * @param start
     *            the range start
     * @param end
     *            the range end
     */
    public Range(final boolean reversed, final int start, final int end) {

        this.reversed = reversed;
        this.start = start;
        this.end = end;
        // Integer division truncates toward zero: 3 and 8 give 5, and -3 and 0 give -1; a very
        // large start plus end can overflow.
        this.mid = (start + end) / 2;
    }

    /**
     * Returns the middle of the range.
     * 
     * @return {@code (start + end) / 2}
     */
    public final int getMid() {
        return this.mid;
    }

    /**
     * @return the end
     */
    public final int getEnd() {
        return this.end;
    }

    /**
     * @return the reversed
     */
    public final boolean isReversed() {
        return this.reversed;
    }

    /**
     * @return the start
     */
    public final int getStart() {
        return this.start;
    }
}
