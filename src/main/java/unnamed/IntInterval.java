/*
 * Every instance but EMPTY has start < end, and intersect and clip return EMPTY or a new instance
 * without changing either operand. equals compares bounds, and because the public constructor
 * never makes start equal end, no built instance equals EMPTY, which is [0,0).
 */
package unnamed;

/**
 * An immutable half-open interval of integers, [start, end).
 */
public final class IntInterval {
    /**
     * Shared sentinel, and the only instance that isNonEmpty treats as empty.
     */
    public static IntInterval EMPTY = new IntInterval();
    private final int start;
    private final int end;

    private IntInterval() {
        this.start = 0;
        this.end = 0;
    }

    public IntInterval(final int start, final int end) {
        // A real instance always holds at least one value, so only EMPTY has length 0.
        if (start < end) {
            this.start = start;
            this.end = end;
        } else {
            // an empty or reversed range becomes the single value at start
            this.start = start;
            // For example (5, 5) or (5, 2) both become [5,6).
            this.end = this.start + 1;
        }
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int length() {
        return this.end - this.start;
    }

    public final boolean isNonEmpty() {
        if (this != IntInterval.EMPTY) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof IntInterval)) {
            return false;
        }
        final IntInterval range = (IntInterval) o;
        if (this == range || (this.start == range.start && this.end == range.end)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For [4,6) this gives 31 * 4 + 6 = 130; equal bounds always give equal hashes, as equals
        // needs.
        return 31 * this.start + this.end;
    }

    @Override
    public final String toString() {
        return "[" + this.start + "," + this.end + ")";
    }

    public final IntInterval intersect(final IntInterval range) {
        // If either side is EMPTY, the result is EMPTY.
        if (range.isNonEmpty() && this.isNonEmpty()) {
            final int max = Math.max(this.start, range.start);
            final int min = Math.min(this.end, range.end);
            // Overlap is [max, min); [2,6) with [4,9) gives [4,6).
            if (max < min) {
                return new IntInterval(max, min);
            }
            // Touching intervals such as [2,4) and [4,9) give max 4 and min 4, so they share no
            // value.
            return IntInterval.EMPTY;
        } else {
            return IntInterval.EMPTY;
        }
    }

    /**
     * The result is forced into [i, n) and always keeps at least one value; if n ≤ i, n is set to
     * i + 1.
     */
    public final IntInterval clip(final int i, int n) {
        // EMPTY stays EMPTY, but any other interval never clips to EMPTY, because one wholly
        // outside the bounds shrinks to the single value at the nearer edge.
        if (!this.isNonEmpty()) {
            return IntInterval.EMPTY;
        }
        if (i >= n) {
            // So clip(5, 3) bounds the result to [5,6).
            n = i + 1;
        }
        // A range already inside the bounds, such as [2,6) clipped to (0,10), keeps min 2 and max
        // 6 and comes back unchanged.
        final int min = Math.min(Math.max(this.start, i), n - 1);
        // [10,20) clipped to (0,5) gives min 4 and max 5, which is [4,5).
        final int max = Math.max(Math.min(this.end, n), i + 1);
        return new IntInterval(min, max);
    }
}
