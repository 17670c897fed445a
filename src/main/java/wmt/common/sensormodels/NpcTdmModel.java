package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.Descriptor;
import wmt.common.framework.TimedComponent;

/**
 * NpcTdmModel extends {@link TimedComponent} to hold the NPC TDM clock source and count, recording whether
 * either has changed.
 */
public class NpcTdmModel
    extends TimedComponent
    implements ReadableSensorInterface
{
    /**
     * Set when a value has changed.
     */
    private boolean dirty = false;

    private NpcTdmClockSource clockSource = NpcTdmClockSource.NONE;

    /** The count of clocks configured. */
    private int count = 0;

    /**
     * Constructs a new NpcTdmModel with the specified descriptor.
     * 
     * @param descriptor
     */
    public NpcTdmModel(
        final Descriptor descriptor
    ) {
        super( descriptor );
    }

    /**
     * {@inheritDoc}
     */
    public final NpcTdmClockSource getClockSource() {
        return this.clockSource;
    }

    /**
     * {@inheritDoc}
     */
    public final int getCount() {
        return this.count;
    }

    /**
     * Sets the clock source.
     * 
     * @throws IllegalArgumentException
     *             If the source is {@link NpcTdmClockSource#NONE}.
     */
    public final void setClockSource(
        final NpcTdmClockSource method
    ) {
        Preconditions.checkNotNull( method );
        // NONE is the initial value but cannot be set again, so a source that has been set stays a
        // real clock source.
        if (method == NpcTdmClockSource.NONE) {
            throw new IllegalArgumentException();
        }
        // dirty is set only on an actual change. The same rule applies to count below.
        if (!method.equals( this.clockSource )) {
            this.clockSource = method;
            this.dirty = true;
        }
    }

    /**
     * Sets the count.
     */
    public final void setCount(
        final int count
    ) {
        if (this.count != count) {
            this.count = count;
            this.dirty = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void doStart() {
        this.releaseDependants();
        this.notifyManager();
    }

    /**
     * {@inheritDoc}
     */
    protected void describe() {
    // Leave blank, override for subclasses.
    }

    /**
     * {@inheritDoc}
     */
    protected void onRateChanged(
        final int oldRate
    ) {
    }

    /**
     * {@inheritDoc}
     */
    protected void onActiveChanged(
        final boolean oldState
    ) {
    // Leave blank, override for subclasses.
    }

    protected final boolean isDirty() {
        return this.dirty;
    }

    /**
     * Sets the changed flag.
     * 
     * @param state
     */
    protected final void setDirty(
        final boolean state
    ) {
        // dirty is cleared only through this method.
        this.dirty = state;
    }
}
