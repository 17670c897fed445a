/*
 * Three child models make up one link. Each is registered as both dependant and child, and onEvent
 * turns an event from any of them into notifyUpdate. Every capacity question (name, framing, port
 * counts, rates) goes through capacity(), which returns ModemCapacity.UNKNOWN while the link is
 * not connected or the modem reports no capacity, so the methods here never work on a null
 * capacity.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.ProtectionType;

/**
 * The radio link of a terminal as the link screens show it: the modem settings, the adaptive
 * modulation settings and the peer (polarity) settings of the one link. It is ready when all three
 * are, and tells its listeners of a change in any of them. It is the radio card's port model: the
 * link carries the channels of its modem capacity (standard ports) and of its secondary capacity
 * (wayside ports).
 */
public final class TerminalLink extends LifecycleComponent implements Port {

    private final ModuleCapacityControl modemModel;
    private final TimeRangeClassifier adaptiveModel;
    private final ChoiceComboModel peerModel;

    public TerminalLink(ModuleCapacityControl modemModel, TimeRangeClassifier adaptiveModel,
                        ChoiceComboModel peerModel, Descriptor descriptor) {
        super(descriptor);
        Preconditions.checkNotNull(modemModel, adaptiveModel, peerModel);
        this.modemModel = modemModel;
        this.adaptiveModel = adaptiveModel;
        this.peerModel = peerModel;
        addDependant(this.modemModel);
        addDependant(this.adaptiveModel);
        addDependant(this.peerModel);
        addChild(this.modemModel);
        addChild(this.adaptiveModel);
        addChild(this.peerModel);
    }

    /**
     * A change in the modem, adaptive modulation or peer settings is a change of the link.
     */
    protected final void onEvent(Attributes2 event) {
        Object source = event.getSource();
        // Compared by identity, so only these three instances count; events from any other source
        // are ignored.
        if (source == modemModel || source == adaptiveModel || source == peerModel) {
            notifyUpdate();
        }
    }

    /** The modem capacity read, or UNKNOWN until the link is read. */
    private ModemCapacity capacity() {
        // The modem is not asked at all until isConnected is true.
        ModemCapacity capacity = isConnected() ? modemModel.getCapacity() : null;
        return capacity != null ? capacity : ModemCapacity.UNKNOWN;
    }

    /** Example: a capacity of 16 E1 channels gives "16xE1 Link". */
    public final String getItems2() {
        if (capacity() == ModemCapacity.UNKNOWN) {
            return "Unknown Link";
        }
        // The count is the STANDARD port count, which is capacity().getCount().
        return new StringBuffer().append(getPortCount(ConnectionType.STANDARD)).append("x")
                .append(getText()).append(" Link").toString();
    }

    public final CapacityType getText() {
        return capacity().getFraming();
    }

    /** The capacity type of the wayside channels; UNKNOWN when the capacity carries none. */
    public final CapacityType onOk() {
        ModemCapacity capacity = capacity();
        // Wayside channels exist only when getDefaultCount is positive. For example, a count of 0
        // gives UNKNOWN even if a secondary framing is set.
        return capacity.getDefaultCount() > 0 ? capacity.getSecondaryFraming() : CapacityType.UNKNOWN;
    }

    public final ConnectionType[] getComboBoxModel() {
        // WAYSIDE is offered exactly when onOk returns something other than UNKNOWN.
        if (onOk() != CapacityType.UNKNOWN) {
            return new ConnectionType[]{ConnectionType.STANDARD, ConnectionType.WAYSIDE};
        }
        return new ConnectionType[]{ConnectionType.STANDARD};
    }

    public final Set getItems() {
        // Returns a new empty set on each call, so changing it has no effect on the link.
        return new HashSet();
    }

    public final boolean reset() {
        return false;
    }

    public final int getPortCount(ConnectionType connectionType) {
        Preconditions.checkNotNull(connectionType);
        if (connectionType == ConnectionType.STANDARD) {
            return capacity().getCount();
        }
        if (connectionType == ConnectionType.WAYSIDE) {
            return capacity().getDefaultCount();
        }
        // Any other connection type has no ports.
        return 0;
    }

    public final String getPortName(ConnectionType connectionType, int port) {
        Preconditions.checkNotNull(connectionType);
        // Ports are numbered from 1. With 16 standard ports, 0 and 17 give "Unknown Port 0" and
        // "Unknown Port 17", while 3 gives "Channel 3"; a wayside port within its count gives
        // "Wayside 3".
        if (port <= 0 || port > getPortCount(connectionType)) {
            return new StringBuffer().append("Unknown Port ").append(port).toString();
        }
        return new StringBuffer().append(connectionType == ConnectionType.WAYSIDE ? "Wayside " : "Channel ")
                .append(port).toString();
    }

    /** A radio link is protected by a second link (hot standby, diversity) or in a ring. */
    public final ProtectionType[] getFirstRange() {
        return new ProtectionType[]{
            ProtectionType.HOT_STANDBY, ProtectionType.SPACE_DIVERSITY, ProtectionType.FREQUENCY_DIVERSITY,
            ProtectionType.DUAL_DIVERSITY, ProtectionType.RING_PROTECTION
        };
    }

    public final long getBitsPerSecond() {
        // UNKNOWN gives 0 bits per second without the capacity being asked for its rate.
        return capacity() == ModemCapacity.UNKNOWN ? 0 : capacity().getRate();
    }

    public final int getMegabitsPerSecond() {
        // Unlike getBitsPerSecond, this asks even the UNKNOWN capacity, so it returns whatever
        // that capacity reports.
        return capacity().getCapacityMbps();
    }

    public final CapacityType describe() {
        // The same value as getText: the framing of the standard channels.
        return getText();
    }
}
