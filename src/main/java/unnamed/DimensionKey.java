package unnamed;

import java.awt.Dimension;

/**
 * Immutable Value holding a size and a mode.
 */
public final class DimensionKey
        implements Value {
    /**
     * Creates new DimensionKey.
     * @param size Requested size of new dimension.
     * @param mode the mode
     */
    public DimensionKey(final Dimension size, final int mode) {
        // Null size is rejected here, so the null branches in equals never apply.
        if (size == null) {
            throw new NullPointerException();
        }
        // The Dimension is stored and returned as given, so a caller mutating it changes this key
        // and its equality.
        this.size = size;
        this.mode = mode;
    }

    /**
     * Returns the requested size of this dimension.
     */
    public final Dimension getSize() {
        return size;
    }

    /**
     * Returns the mode.
     */
    public final int getMode() {
        return mode;
    }

    /**
     * equals is overridden together with hashCode, so equal keys land in the same hash bucket.
     */
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DimensionKey)) {
            return false;
        }
        final DimensionKey key = (DimensionKey) object;
        if (this.mode != key.mode) return false;
        if (this.size != null ?
            !this.size.equals(key.size) :
            key.size != null) return false;
        return true;
    }

    /**
     * Returns a hash code consistent with equals.
     */
    public final int hashCode() {
        return 31 * (size != null ? size.hashCode() : 0) + mode;
    }

    private final Dimension size; // Size of new dimension.
    private final int mode; // Mode.
}
