package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.Version;

/**
 * Holds a pair of version bounds.
 */
public final class BoundsPair
{
    /**
     * Both bounds start as Version.EMPTY and the setters reject null, so equals and hashCode never
     * dereference null.
     */
    private Version first = Version.EMPTY;

    private Version second = Version.EMPTY;

    /**
     * Constructs a new, empty instance.
     */
    public BoundsPair() {
        super();
    }

    /**
     * Sets the second bound.
     * 
     * @param version
     *            The new bound to set.
     */
    public final void setSecond(
        final Version version
    ) {
        Preconditions.checkNotNull( version );
        this.second = version;
    }

    /**
     * Sets the first bound.
     * 
     * @param version
     *            The new bound to set.
     */
    public final void setFirst(
        final Version version
    ) {
        Preconditions.checkNotNull( version );
        this.first = version;
    }

    /**
     * Returns the second version bound.
     * 
     * @return A non-<code>null</code> instance.
     */
    public final Version getSecond() {
        return this.second;
    }

    /**
     * Returns the first version bound.
     * 
     * @return A non-<code>null</code> instance.
     */
    public final Version getFirst() {
        return this.first;
    }

    /**
     * @param obj
     *            the object to test for equality.
     * @return <code>true</code> if this object <code>this</code> is equal <code>o</code>;
     *         <code>false</code> otherwise.
     */
    public final boolean equals(
        final Object obj
    ) {
        if (this == obj) { return true; }
        // Exact class match is required, though the class is final so subclasses cannot arise
        // anyway.
        if (!(obj != null && this.getClass() == obj.getClass())) { return false; }
        final BoundsPair test = (BoundsPair) obj;
        if (!this.second.equals( test.second )) { return false; }
        if (!this.first.equals( test.first )) { return false; }
        return true;
    }

    /**
     * @return a hash code value for this object.
     */
    public final int hashCode() {
        int result = this.first.hashCode();
        // Equal pairs combine their two bound hashes the same way, keeping this consistent with
        // equals.
        result = 29 * result + this.second.hashCode();
        return result;
    }

    /**
     * Returns the version the component runs: the first bound, or the second while the first has
     * not been read.
     * 
     * @return A non-<code>null</code> instance.
     */
    public final Version getVersion() {
        return this.first == Version.EMPTY ? this.second : this.first;
    }
}
