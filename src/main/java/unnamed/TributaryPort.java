/*
 * Presents a DeviceChannels tributary as a Port: it names the port, counts ports for each
 * connection type and reports capacity and bit rate. The tributary is registered as both a
 * dependant and a child of this component. While not connected, most queries fall back to E1
 * capacity, a count of 0 or "Unknown" text. The mux mode decides whether ports count as wayside or
 * standard.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ProtectionType;

public final class TributaryPort extends LifecycleComponent implements Port
{
    private final DeviceChannels tributary;

    public TributaryPort(Descriptor descriptor, DeviceChannels tributary)
    {
        super(descriptor);
        Preconditions.checkNotNull(tributary);
        this.tributary = tributary;
        addDependant((ConnectionHandler) this.tributary);
        addChild((ActivityReporter) this.tributary);
    }

    public final String getItems2()
    {
        if (!isConnected())
        {
            return "Unknown Tributary";
        }

    	// With 4 ports the title reads "4x", then the capacity text, then " Tributary".
    	return new StringBuffer().append(getPortCount(ConnectionType.STANDARD)).append("x")
                .append(getText()).append(" Tributary").toString();
    }

    public final CapacityType getText()
    {
        if (!isConnected())
        {
            return CapacityType.E1;
        }
        
        return tributary.getText();
    }

    public final ConnectionType[] getComboBoxModel()
    {
    	// E1 wayside mode offers only the wayside type; any other mode, null included, offers only
    	// standard.
    	if (tributary.getChannelConfig() == MuxMode.E1_WAYSIDE)
    	{
        	return new ConnectionType[]{ConnectionType.WAYSIDE};
    	}

        return new ConnectionType[]{ConnectionType.STANDARD};
    }

    public final int getPortCount(ConnectionType connectionType)
    {
        Preconditions.checkNotNull(connectionType);

        if (!isConnected())
        {
            return 0;
        }

        // The count from tributary.reset() is returned only for the connection type that matches
        // the mode, so the other type always gets 0.
        if (tributary.getChannelConfig() == MuxMode.E1_WAYSIDE)
        {
            if (connectionType == ConnectionType.WAYSIDE)
            {
            	return tributary.reset();
            }
        }
        else
        {
            if (connectionType == ConnectionType.STANDARD)
            {
            	return tributary.reset();
            }
        }
        return 0;
    }

    public final String getPortName(ConnectionType connectionType, int portNumber)
    {
        Preconditions.checkNotNull(connectionType);

        // Types other than standard and wayside throw before the connection check, so this happens
        // even while disconnected.
        if (!((connectionType == ConnectionType.STANDARD) ||
                (connectionType == ConnectionType.WAYSIDE)))
        {
            throw new IllegalArgumentException();
        }

        if (!isConnected() || (portNumber <= 0) || (portNumber > getPortCount(connectionType)))
        {
            return new StringBuffer().append("Unknown Port ").append(portNumber).toString();
        }

        // With 16 ports and 4 from getComboBoxModel, there are 4 ports per tributary: port 6 gives
        // tributary (5 / 4) + 1 = 2 and local port 6 - 4 = 2, so it is named "Trib 2 Port 2".
        int portsPerTributary = getPortCount(connectionType) / tributary.getComboBoxModel();
        int tributaryIndex = ((portNumber - 1) / portsPerTributary) + 1;
        int[] portParams = {portsPerTributary, tributaryIndex, portNumber - ((tributaryIndex - 1) * portsPerTributary)};

        if (portParams[0] > 1)
        {
            return new StringBuffer().append("Trib ").append(portParams[1]).append(" Port ").append(portParams[2]).toString();
        }

        // With one port per tributary, the plain port number is used instead.
        return new StringBuffer().append("Port ").append(portNumber).toString();
    }

    public final ProtectionType[] getFirstRange()
    {
        return new ProtectionType[]
                {
                        ProtectionType.TRIBUTARY_Y_CABLE,
                        ProtectionType.TRIBUTARY_ALWAYS_ON
                };
    }

    public final Set getItems()
    {
        return new HashSet();
    }

    public final boolean reset()
    {
        return false;
    }

    /**
     * The rate is looked up for the count returned by tributary.reset(), and no connection check
     * is made first.
     */
    public final long getBitsPerSecond()
    {
        return tributary.getChannelRate(tributary.reset());
    }

    /**
     * For example, a rate of 45,000,000 becomes 45; any rate below 1,000,000 gives 0.
     */
    public final int getMegabitsPerSecond()
    {
        // The channel rate in bits per second, truncated to Mbps as an int.
        return (int) (tributary.getChannelRate(tributary.reset()) / 1000000L);
    }

    public final CapacityType describe()
    {
        if (!isConnected())
        {
            return CapacityType.E1;
        }
        
        MuxMode muxMode = tributary.getChannelConfig();
        
        // The mux mode's family is preferred, and the tributary's capacity is used when the mode
        // or its family is null.
        if (muxMode != null && muxMode.getFamily() != null)
        {
            return muxMode.getFamily();
        }

        return getText();
    }

    public final CapacityType onOk()
    {
        if (!isConnected())
        {
            return CapacityType.E1;
        }

        MuxMode mode = tributary.getChannelConfig();

        // Only wayside mode reports a capacity here; every other mode reports UNKNOWN.
        if ((mode == MuxMode.E1_WAYSIDE))
        {
        	return getText();
        }

        return CapacityType.UNKNOWN;

    }

    protected final void onEvent(Attributes2 event)
    {
        refreshState();
    }
}
