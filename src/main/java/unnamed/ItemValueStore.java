package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

/**
 * Stores for each modem capacity the registered modulation settings together
 * with their values and enabled flags.
 */
public final class ItemValueStore extends BaseController implements PortRouting, SensorHandle
{
    /**
     * Keys are modem capacities and values are ValueMaps, created lazily by getOrCreate.
     */
    private final ModelProvider entries = new ObjectMap();

    public ItemValueStore(Descriptor info)
    {
        super(info);
    }


    /**
     * Answers a snapshot of the registered modems
     */
    public ModemCapacity[] getItems2()
    {
        // The array is sized before iterating, so the map must not change between size() and the
        // loop.
        final ModemCapacity[] modems = new ModemCapacity[entries.size()];
        int i = 0;

        for (final CompositeSource3 iter = entries.getModel(); iter.hasNext();)
        {
            modems[i++] = (ModemCapacity)iter.next();
        }

        return modems;
    }

    /**
     * Answers a snapshot of the modulations registered for the given modem
     */
    public BandwidthModulationSetting[] getLinks(ModemCapacity modem)
    {
        // Throws IllegalArgumentException for an unregistered modem, because creation is not
        // allowed here.
        return getOrCreate(modem, false).keys();
    }

    /**
     * Answers the value stored for the given modulation
     *
     * @return value or 0, if the modem is not registered
     */
    public int indexOfLink(ModemCapacity modem, BandwidthModulationSetting mod)
    {
        // Checked first because getOrCreate without creation throws for an unknown modem.
        if (!hasKey(modem))
        {
            return 0;
        }

        return getOrCreate(modem, false).getValue(mod);
    }

    public void clearRegistrations()
    {
        entries.clear();
        // Listeners are notified even when the store was already empty.
        notifyWith(true);
    }

    /**
     * Puts a value and its enabled flag into the store
     *
     * @param  enabled  The bool value to be set
     */
    public void put(ModemCapacity modem, BandwidthModulationSetting mod, int value, boolean enabled)
    {
        Checks.requireAllNonNull(modem, mod);

        // Negative values are rejected; zero is allowed, so a stored 0 looks the same as the "not
        // registered" answer of indexOfLink.
        if (value < 0)
        {
            throw new IllegalArgumentException();
        }

        // Registers the modem on first use, so put is the only way a modem enters the store.
        final ValueMap txMap = getOrCreate(modem, true);

        txMap.put(mod, value, enabled);

        notifyWith(true);
    }


    protected boolean canStart()
    {
        return true;
    }

    // private --------------------------------------------------------

    private ValueMap getOrCreate(ModemCapacity modem, boolean allowCreate)
    {
        assert (modem != null);

        final boolean hasKey = hasKey(modem);

        // With allowCreate false, a missing modem is an error instead of an empty result.
        if (!hasKey && !allowCreate)
        {
            throw new IllegalArgumentException();
        }

        final ValueMap map = (hasKey)
                             ? (ValueMap)entries.get(modem)
                             : new ValueMap(); // We allocate the Map here

        if (!hasKey)
        {
            entries.put(modem, map);
        }

        return map;
    }

    private boolean hasKey(ModemCapacity value)
    {
        return entries.containsKey(value);
    }

    public boolean hasLinks(ModemCapacity value)
    {
        // An unknown modem answers false instead of throwing.
        final ValueMap map = (ValueMap)entries.get(value);

        if (map != null)
        {
            return map.allEnabled();
        }
        else
        {
            return false;
        }
    }

    /**
     * Queries if there is an enabled value in the store for the given combination
     */
    public boolean isLinked(ModemCapacity modem, BandwidthModulationSetting mod)
    {
        final ValueMap map = (ValueMap)entries.get(modem);

        return (map != null) ? map.isEnabled(mod) : false;
    }
}
