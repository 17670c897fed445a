package unnamed;

/** Measurement whose value is always false. */
public final class DefaultFlag implements Measurement {

    /**
     * Initialize the flag.
     * @param value ignored
     */
    public DefaultFlag(int value) {
        // The argument is ignored and the count is always 4.
        size = 4;
    }

    public final Object getValue() {
        return Boolean.FALSE;
    }

    public final int getCount() {
        return size;
    }

    private final int size;
}
