package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;

/**
 * Holds the current modem capacity as a model value.
 */
public final class StatefulPort extends wmt.common.framework.LifecycleComponent implements
        ModelValue
{
    /**
     * Starts UNKNOWN until the data source reports a capacity.
     */
    ModemCapacity mode = ModemCapacity.UNKNOWN;
    ArrayValue modeSource;
    Callback2 modeListener;


    /**
     * Instantiates a new StatefulPort.
     * @param modeSource the descriptor passed to the event source.
     * @param site the site from which the capacity table is taken.
     */
    public StatefulPort(final Descriptor modeSource, final ComponentCache site)
    {
        super(modeSource);
        // The capacity table is always read for SLOT1.
        ArrayValue table = site.getOrCreateValue(BoundInstance.ofPort(
                ContextId.SLOT1, MibObjectRegistry.unityRmConfigCapacity));
        this.modeSource = new DataSource(table, new IntegerValueConverter(
                ModemCapacity.CAPACITY_SETTING));
        this.modeListener = new PortModeUpdater(this);

        this.modeSource.onAdded(this.modeListener);
    }


    /**
     * Set the next value of this source.
     * @param value the new value
     */
    public final void setValue(ModemCapacity value)
    {
        // Listeners are told only on an actual change, so setting the same value twice notifies
        // once.
        if (this.mode != value)
        {
            this.mode = value;
            notifyUpdate();
        }
    }


    // Returns whether the mode is known.
    public final boolean reset()
    {
        return this.mode != ModemCapacity.UNKNOWN;
    }


    public final ModemCapacity getItems2()
    {
        return this.mode;
    }
}
