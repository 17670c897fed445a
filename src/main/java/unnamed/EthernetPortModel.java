/*
 * Model of two Ethernet ports that holds a mode selection and a channel table as both children and
 * dependants. The selection's current value is copied into selectedValue during preparation and
 * whenever the selection raises an event. The table's indexes for positions 0 and 1 are cached
 * during preparation and whenever the table raises an event. Per-port setters change a port only
 * when the new value differs, and then call notifyWith(true), so writing the same value again
 * raises nothing.
 */
package unnamed;

public final class EthernetPortModel extends wmt.common.framework.BaseController
    implements IndexedValueStore, SelectableModel
{

    public EthernetPortModel(wmt.common.framework.Descriptor config, RstpCapableComponent eventSource, ModeSelection portSelector, ChannelTable tableModel)
    {
        super(config);
        ports = new EthernetPort[2];
        channelModel = null;
        statusModel = null;
        cachedValues = (new int[] {
            0, 0
        });
        // Both of these must be non-null; eventSource is not checked here and is used only by
        // canStart and as a dependant.
        Checks.allNotNull(portSelector, tableModel);
        settings = eventSource;
        channelModel = portSelector;
        statusModel = tableModel;
        addChild((wmt.common.framework.ActivityReporter)channelModel);
        addChild((wmt.common.framework.ActivityReporter)statusModel);
        addDependant((wmt.common.framework.Dependant)settings);
        addDependant((wmt.common.framework.Dependant)channelModel);
        addDependant((wmt.common.framework.Dependant)statusModel);
    }

    protected final void onPrepare()
    {
        super.onPrepare();
        selectedValue = channelModel.getItems2();
        releaseDependants();
    }

    protected final void onEvent(wmt.common.framework.Attributes2 event)
    {
        if(event.getSource() == channelModel)
        {
            selectedValue = channelModel.getItems2();
            return;
        }
        if(event.getSource() == statusModel)
            releaseDependants();
    }

    /**
     * Refreshes the two cached indexes that getCachedValue returns; positions 0 and 1 match the
     * fixed two-port size.
     */
    private void releaseDependants()
    {
        cachedValues[0] = statusModel.toIndex(0);
        cachedValues[1] = statusModel.toIndex(1);
    }

    protected final boolean canStart()
    {
        return settings.reset();
    }

    /**
     * Accepts only arrays of exactly two ports and keeps the caller's array itself, so later
     * changes to that array show through here.
     */
    public final void setItems(EthernetPort value[])
    {
        if(value.length != 2)
        {
            throw new IllegalArgumentException("Ethernet channel size most equal 2");
        } else
        {
            ports = value;
            return;
        }
    }

    public final EthernetPort[] getText()
    {
        return ports;
    }

    public final EthPortType getItems2()
    {
        return selectedValue;
    }

    /**
     * Per-port accessors index the port array directly, so valid indexes are 0 and 1; the ports
     * must first be supplied through setItems, because the initial array holds no ports.
     */
    public final boolean isSet(int channelIndex)
    {
        return ports[channelIndex].isSet();
    }

    public final void setFlag(int channelIndex, boolean value)
    {
        if(isSet(channelIndex) != value)
        {
            ports[channelIndex].setFlag(value);
            notifyWith(true);
        }
    }

    public final int getValue(int index)
    {
        return ports[index].getValue();
    }

    public final void setValue(int index, int portNumber)
    {
        if(getValue(index) != portNumber)
        {
            ports[index].setValue(portNumber);
            notifyWith(true);
        }
    }

    public final int getLimit(int index)
    {
        return ports[index].getLimit();
    }

    public final void setLimit(int index, int coeff)
    {
        if(getLimit(index) != coeff)
        {
            ports[index].setLimit(coeff);
            notifyWith(true);
        }
    }

    public final int getCachedValue(int index)
    {
        return cachedValues[index];
    }

    private EthernetPort ports[];
    private RstpCapableComponent settings;
    private ModeSelection channelModel;
    private ChannelTable statusModel;
    private EthPortType selectedValue;
    private int cachedValues[];
}
