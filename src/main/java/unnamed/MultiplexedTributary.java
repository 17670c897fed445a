/*
 * Describes a multiplexed tributary port whose text, capacity and port counts come from three
 * required collaborators: a channel source, a validator holding the capacity type and channel
 * count, and mux settings giving the NMS transport mode. All three are registered as dependants
 * and children. Their events reach handleEvent, which passes them on except a lone UsageChange
 * from the validator. While disconnected, the port reports Unknown text, the auxiliary capacity
 * type and zero ports.
 */
package unnamed;

import java.util.Arrays;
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

public final class MultiplexedTributary extends LifecycleComponent implements Port {
    private final DeviceChannels tributaryPort;
    private final TributaryValidator connection;
    private final StmMuxSettings statusSource;

    public MultiplexedTributary(Descriptor descriptor, DeviceChannels tributaryPort, TributaryValidator connection, StmMuxSettings statusSource) {
        super(descriptor);

        // All three collaborators are checked for null before any of them is stored or registered.
        Preconditions.checkAllNotNull(tributaryPort, connection, statusSource);
        this.tributaryPort = tributaryPort;
        this.connection = connection;
        this.statusSource = statusSource;
        addDependant((ConnectionHandler) this.tributaryPort);
        addDependant((ConnectionHandler) this.connection);
        addDependant((ConnectionHandler) this.statusSource);

        addChild((ActivityReporter) this.tributaryPort);
        addChild((ActivityReporter) this.connection);
        addChild((ActivityReporter) this.statusSource);
    }

    public final String getItems2() {
        StringBuffer buffer = new StringBuffer();
        // When connected, the text is A, "x", B, " to ", N, "x", T and then " Multiplexed
        // Tributary". A and B come from the channel source, N is the standard port count and T is
        // the capacity type. Otherwise the text is "Unknown Multiplexed Tributary".
        if (isConnected()) {
            buffer.append(tributaryPort.getComboBoxModel());
            buffer.append("x");
            buffer.append(tributaryPort.getText());
            buffer.append(" to ");
            buffer.append(getPortCount(ConnectionType.STANDARD));
            buffer.append("x");
            buffer.append(getText());

        } else {
            buffer.append("Unknown");
        }
        buffer.append(" Multiplexed Tributary");

        return buffer.toString();
    }

    public final CapacityType getText() {
        if (isConnected())
            return connection.getType();
        return CapacityType.AUXILIARY;
    }

    /**
     * The two connection types this port accepts, as a new array per call; validateConnectionType
     * rejects any other.
     */
    public final ConnectionType[] getComboBoxModel() {
        return new ConnectionType[]{
            ConnectionType.STANDARD,
            ConnectionType.AUXILIARY_EXCESS_EAST
        };
    }

    /**
     * Standard ports equal the validator's channel count. Auxiliary ports follow the transport
     * mode: 6 for MULTIPLE, 1 for SINGLE and 0 for NONE. A disconnected port, or any other type,
     * gives 0.
     */
    public final int getPortCount(ConnectionType connectionType) {
        Preconditions.checkNotNull(connectionType);

        if (isConnected() && connectionType == ConnectionType.STANDARD) {
            return connection.getChannelCount();

        } else if (isConnected() && connectionType == ConnectionType.AUXILIARY_EXCESS_EAST) {
            NmsTransport nmsAccessType = statusSource.getNmsTransportMode();
            if (nmsAccessType == NmsTransport.MULTIPLE)
                return 6;
            else if (nmsAccessType == NmsTransport.SINGLE)
                return 1;
            // Any mode other than MULTIPLE or SINGLE is expected to be NONE; with assertions off
            // it still yields 0.
            assert nmsAccessType == NmsTransport.NONE;
            return 0;
        }
        return 0;
    }

    public final String getPortName(ConnectionType connectionType, int portNumber) {
        Preconditions.checkNotNull(connectionType);
        validateConnectionType(connectionType);

        // Numbers are checked against the standard count whatever type is passed. With 4 standard
        // ports, 3 gives "Port 3" and 5 gives "Unknown Port 5". A type outside getComboBoxModel
        // has already thrown IllegalArgumentException above.
        if (isConnected() && portNumber > 0 && portNumber <= getPortCount(ConnectionType.STANDARD))
            return "Port " + portNumber;
        else
            return "Unknown Port " + portNumber;
    }

    private void validateConnectionType(ConnectionType connectionType) {
        Preconditions.checkNotNull(connectionType);
        if (!Arrays.asList(getComboBoxModel()).contains(connectionType)) {
            throw new IllegalArgumentException("Invalid Connection Type: " + connectionType);
        }
    }

    /**
     * Four fixed protection types, returned as a new array on each call.
     */
    public final ProtectionType[] getFirstRange() {
        return new ProtectionType[]{
            ProtectionType.HOT_STANDBY, ProtectionType.SPACE_DIVERSITY, ProtectionType.FREQUENCY_DIVERSITY, ProtectionType.DUAL_DIVERSITY
        };
    }

    public final Set getItems() {
        return new HashSet();
    }

    public final boolean reset() {
        return false;
    }

    public final long getBitsPerSecond() {
        // Bit rate and megabit figures come from the validator's capacity type applied to its
        // channel count.
        return connection.getType().getBitsFor(connection.getChannelCount());
    }

    public final int getMegabitsPerSecond() {
        return connection.getType().getCountFor(connection.getChannelCount());
    }

    public final CapacityType describe() {
        return getText();
    }

    public final CapacityType onOk() {
        return CapacityType.UNKNOWN;
    }

    protected final void handleEvent(Attributes2 l) {
        // A single-key UsageChange event from the validator is dropped; every other event,
        // including multi-key ones from it, triggers notifyUpdate.
        boolean usageChange = l.getSource() == connection && l.size() == 1 && "UsageChange".equals(l.getKey(0));
        if (usageChange)
            return;

        notifyUpdate();
    }
}
