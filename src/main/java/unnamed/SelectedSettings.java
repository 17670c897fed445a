package unnamed;

import wmt.common.framework.ConnectionSource;
import wmt.common.framework.Descriptor;

/**
 * This class holds the value sources for the selected modem capacity and the
 * selected modulation.
 */
public final class SelectedSettings
        extends ServiceMonitor
        implements ModemSelection
{
    private final ArrayValue typeSource;
    private final ArrayValue modulationSource;

    public SelectedSettings(Descriptor info, ComponentCache models, ConfigNode node, ConnectionSource channel)
    {
        super(info, channel);

        // Register a Values source ---------------

        this.typeSource = createItemModel(models, node);
        // The modulation source comes from a RouteSelector over the same cache and node as the
        // capacity source.
        this.modulationSource = new RouteSelector(models, node).getStream();

        // Both sources are registered with the monitor so that changes in either one are reported.
        addItem(typeSource);
        addItem(modulationSource);
    }

    /**
     * This method creates the value source for the modem capacity
     */
    public static ArrayValue createItemModel(ComponentCache models, ConfigNode node)
    {
        // The capacity table is looked up for the node's default port and converted to
        // ModemCapacity constants.
        return new DataSource(
                   models.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.rmConfigCapacity)),
                   new NodeLookupConverter(ModemCapacity.CAPACITY_SETTING)
               );
    }

    /**
     * Answers the selected modem capacity, or UNKNOWN if there is no value
     */
    public ModemCapacity getItems2()
    {
        if (typeSource.isActive4())
        {
            // The cast assumes the converter only yields ModemCapacity values.
            return (ModemCapacity)typeSource.getValues();
        }
        else
        {
            return ModemCapacity.UNKNOWN;
        }
    }

    public void setSelectedItem(ModemCapacity setting)
    {
        // Unlike setSettings, this writes even when the source has no value yet.
        this.typeSource.setValues(setting);
    }

    /**
     * Answers the selected modulation, or the default if there is no value
     */
    public Modulation getText()
    {
        if (modulationSource.isActive4())
        {
            return (Modulation)modulationSource.getValues();
        }
        else
        {
            return Modulation.DEFAULT;
        }
    }

    /**
     * Sets the modulation, if the source has a value
     */
    public void setSettings(Modulation modulation)
    {
        // A modulation is written only once the source already has a value; otherwise the call is
        // silently ignored.
        if (modulationSource.isActive4())
        {
            modulationSource.setValues(modulation);
        }
    }
}
