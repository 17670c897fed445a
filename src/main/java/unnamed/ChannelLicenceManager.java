/*
 * Keeps the circuits between three tributary ports in line with a channel table: a plain link port
 * as source, a data port as primary and an Ethernet data port as secondary. It also answers table
 * queries on whether each channel row has enough licences and ports. onModelReady fetches the
 * models and onDone reads them back. After that, each event from the circuit model, licence model
 * or channel table makes onEvent find the ports with describe, count the primary's leading
 * connected slots with getText and pass that count to setSize. setSize releases or moves stray
 * connections, adds missing ones through assignCircuits and reports any change. describe
 * overwrites the shared port fields on each call, and the methods reading them rely on its latest
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CardType;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FetchingController;
import wmt.common.framework.SectionKind;
import wmt.common.framework.Result;
import wmt.common.sensormodels.AbstractSensorModel2;

/**
 * Keeps the channel circuits consistent with the available licences and radio ports.
 */
public final class ChannelLicenceManager extends FetchingController implements GridModel {
    private final CircuitModel circuitModel;
    private final SelectionPanel resources;
    private final AbstractSensorModel2 licences;
    /**
     * All five models are fetched together by onModelReady, but onDone reads back only channelKey,
     * portKey and licenceKey.
     */
    private static final ModelIdentifier channelKey = new ModelIdentifier(ModelId.modemModel, ServerType.LOCAL_ONLY);
    private static final ModelIdentifier portKey = new ModelIdentifier(ModelId.ethernetChannelModel,
                                                                       ServerType.LOCAL_ONLY);
    private static final ModelIdentifier licenceKey = new ModelIdentifier(ModelId.tributaryModel,
                                                                          ServerType.LOCAL_ONLY);
    private static final ModelIdentifier ethernetKey = new ModelIdentifier(ModelId.ethernetLinkAggGroupModel,
                                                                           ServerType.LOCAL_ONLY);
    private static final ModelIdentifier routeKey = new ModelIdentifier(ModelId.ethernetPortModel,
                                                                        ServerType.LOCAL_ONLY);

    private ChannelTable portAllocation;
    private ModuleCapacityControl circuitSource;
    private TributaryGroup licenceTracker;
    /**
     * Set by describe from the tributary ports' card types and cleared at the start of each
     * describe, so they stay null while a port type is missing.
     */
    private Connection2 sourceCircuit;
    private Connection2 primaryCircuit;
    private Connection2 secondaryCircuit;
    /**
     * Makes setSize return at once when it is entered again before an earlier call has finished.
     */
    private boolean updating = false;
    private final CollectionSupplier changeListener = new CollectionSupplier(this);

    public ChannelLicenceManager(Descriptor descriptor,
                                 SelectionPanel resources,
                                 SessionPanel session,
                                 CircuitModel circuitModel,
                                 AbstractSensorModel2 licences) {
        super(descriptor, resources, session, true);
        this.circuitModel = circuitModel;
        this.resources = resources;
        this.licences = licences;
        addChild((ActivityReporter) this.circuitModel);
        addChild((ActivityReporter) this.licences);
        addDependant((ConnectionHandler) this.circuitModel);
        addDependant((ConnectionHandler) this.resources);
        addDependant((ConnectionHandler) this.licences);
        onResult(changeListener);
    }

    protected final void onEvent(Attributes2 attributes) {
        super.onEvent(attributes);
        // Nothing is done until the modem model is ready, because the later steps read its
        // snapshot; a unit whose fetch found no modem, no tributary or no channel table (a radio
        // card without data cards) has none to wait for.
        if (circuitSource == null || licenceTracker == null || portAllocation == null || !circuitSource.isActive6()) return;
        licences.resetThreshold(21);
        assert licenceTracker.isActive6();
        // The tracker first gets the modem capacity's framing. For events from the three watched
        // sources it is then switched to the channel table's combo box model when the two differ.
        licenceTracker.setCurrentChannel(circuitSource.getCapacity().getFraming());
        if (attributes.getSource() == circuitModel ||
            attributes.getSource() == licences ||
            attributes.getSource() == portAllocation) {
            // setSize runs only when describe finds all three ports with one spec, and its target
            // is the count of leading connected primary slots.
            if (describe()) setSize(getText());
            if (licenceTracker.describe() != portAllocation.getComboBoxModel()) {
                licenceTracker.setCurrentChannel(portAllocation.getComboBoxModel());
            }
        }
    }

    /**
     * Connects source slots 1..primary to the same primary slots, then the following source slots
     * to secondary slots 1..secondary, passing only pairs that are not both connected and enabled.
     * With primary 3 and secondary 2, source slots 4 and 5 go to secondary slots 1 and 2. Returns
     * true when either pass added a pair.
     */
    private boolean assignCircuits(int primary, int secondary) {
        List list = new ArrayList();
        ConnectionType type = sourceCircuit.getSpec();
        int i = 1;
        for (; i <= primary; i++) {
            if (isMismatched(sourceCircuit, i, primaryCircuit, i, true)) {
                list.add(new VersionPair(i,i));
            }
        }
        boolean hasEvents = list.size() > 0;
        circuitModel.connect(sourceCircuit, type, primaryCircuit, type, (VersionPair[]) list.toArray(new VersionPair[0]));
        list.clear();
        for (int j = 0; j < secondary; j++) {
            if (isMismatched(sourceCircuit, i, secondaryCircuit, j + 1, true)) {
                list.add(new VersionPair(i,j + 1));
            }
            i++;
        }
        hasEvents |= list.size() > 0;
        circuitModel.connect(sourceCircuit, type, secondaryCircuit, type, (VersionPair[]) list.toArray(new VersionPair[0]));
        list.clear();
        return hasEvents;
    }

    /**
     * Returns true only when the connection's near end on this circuit is farEnd, its port lies in
     * 1..maxSlot, and its other port equals that port plus offset. With offset 3, secondary port 2
     * must meet source port 5.
     */
    private boolean isSlotFree(Connection connection, Connection2 circuit, int minSlot, int maxSlot, Connection2 farEnd,
                               int offset) {
        if (!farEnd.equals(connection.getNearEnd(circuit))) {
            return false;
        }
        int port = connection.getPort(circuit);
        int slot = port;
        if ((port >= 1 && port <= maxSlot ? 1 : 0) == 0) {
            return false;
        }
        if (slot + offset == connection.getOtherPort(circuit)) {
            return true;
        }
        return false;
    }

    private void releaseCircuit(Connection connection) {
        circuitModel.disconnect(connection.getFromPole(),
                connection.getFromPole().getSpec(), connection.getFromPort());
    }

    /**
     * Reports whether the link, data and Ethernet data ports all exist and have equal specs. When
     * a card type occurs more than once, the last such port in the array is kept.
     */
    private boolean describe() {
        sourceCircuit = null;
        primaryCircuit = null;
        secondaryCircuit = null;
        Connection2[] ports = circuitModel.getPortsOfKind(SectionKind.TRIBUTARY);
        for (int i = 0; i < ports.length; i++) {
            Connection2 port;
            CardType type;
            if ((type = (port = ports[i]).getStatus()) == CardType.DATA_TRIB) {
                primaryCircuit = port;
            } else if (type == CardType.LINK_PLAIN) {
                sourceCircuit = port;
            } else if (type == CardType.ETHERNET_DATA_TRIB) {
                secondaryCircuit = port;
            }
        }
        if (secondaryCircuit == null || primaryCircuit == null || sourceCircuit == null) {
            return false;
        }
        if (sourceCircuit.getSpec().equals(primaryCircuit.getSpec()) &&
            sourceCircuit.getSpec().equals(secondaryCircuit.getSpec())) {
            return true;
        }
        return false;
    }

    /**
     * Counts the slots of the primary circuit that are in use consecutively from slot 1.
     */
    public final int getText() {
        if (!describe()) return 0;
        // The sorted set drops duplicate ports, and the loop stops at the first gap: ports 1, 2
        // and 4 give 2, and no connections give 0. Calling describe here also resets the shared
        // port fields.
        Set set = new TreeSet();
        Connection[] connections = circuitModel.getConnectionsFor(primaryCircuit);
        for (int i = 0; i < connections.length; i++) {
            set.add(new Integer(connections[i].getPort(primaryCircuit)));
        }
        int i = 1;
        Iterator iterator = set.iterator();
        Integer integer;
        for (; iterator.hasNext() && (integer = (Integer) iterator.next()).intValue() == i; i++) { }
        return i - 1;
    }

    public final boolean isCellSet(int row, int col) {
        // Row 0 covers columns 0 through the first channel's index, and every later row covers the
        // columns past it. With index 4, row 0 holds columns 0..4 and row 1 holds columns 5 and
        // up.
        int capacity = portAllocation.toIndex(0);
        if (row == 0) {
            if (col <= capacity) return true;
            return false;
        } else {
            if (col > capacity) return true;
            return false;
        }
    }

    public final void setCell(int row, int col) {
        portAllocation.setPair(row, col);
    }

    public final int reset() {
        int i = portAllocation.reset();
        return portAllocation.getLength(i);
    }

    public final boolean isLocked(int row) {
        // Returns true only when the licence threshold is met and the row either has index 0 or
        // fits in the licences left after the used slots. With 8 licences, 3 slots used and 2 + 3
        // ports needed, the 5 remaining suffice.
        if (!licences.isThresholdMet()) return false;
        if (portAllocation.toIndex(row) == 0) return true;
        if (portsNeeded(row) <= licences.computeCount(portAllocation.getComboBoxModel()) - getText()) {
            return true;
        }
        return false;
    }

    private boolean hasPortsFor(int i) {
        // An index-0 row always fits. Otherwise adaptive capacity compares a rate sum, and fixed
        // capacity compares port counts, both using the ports from the latest describe.
        if (portAllocation.toIndex(i) == 0) return true;
        if (getItems2()) {
            int row = i;
            ChannelLicenceManager manager = this;
            // Current use is the primary port's size divided by its capacity, times its connection
            // count. Row 0 adds the first channel's value and later rows add both channels' values
            // before the sum is compared with the modem's rate.
            long used = manager.primaryCircuit.getSize() / manager.primaryCircuit.getCapacity()
                    * manager.circuitModel.getConnectionsFor(manager.primaryCircuit).length;
            long firstTimestamp = manager.portAllocation.getTimestamp(0);
            long secondTimestamp = manager.portAllocation.getTimestamp(1);
            long required;
            if (row == 0) {
                required = used + firstTimestamp;
            } else {
                required = used + (firstTimestamp + secondTimestamp);
            }
            if (required <= circuitSource.getCapacity().getRate()) {
                return true;
            }
            return false;
        } else {
            // With fixed capacity there are enough ports when the secondary port has at least as
            // many connections as the row needs.
            int length = circuitModel.getConnectionsFor(secondaryCircuit).length;
            int needed = portsNeeded(i);
            boolean enough = needed <= length;
            return enough;
        }
    }

    private int portsNeeded(int i) {
        // Row 0 needs the first channel's index, and any other row needs the sum of the first two,
        // e.g. 2 + 3 = 5.
        int first = portAllocation.toIndex(0);
        int second = portAllocation.toIndex(1);
        int total;
        if (i == 0) {
            total = first;
        } else {
            total = first + second;
        }
        return total;
    }

    public final int getIndexOf(int i) {
        return (int) portAllocation.getDoubleAt(i);
    }

    private String getLicenceMessage() {
        ChannelLicenceManager manager = this;
        if (licences.isThresholdMet()) {
            return "Not enough licences for the channel";
        } else {
            return "Ethernet not licenced";
        }
    }

    public final String getLabel(int i) {
        // Combines the two checks into one message, or returns null when neither fails. When both
        // fail below the licence threshold the text is "Ethernet not licenced and not enough ports
        // on the radio for the channel."
        if (!isLocked(i) && !hasPortsFor(i)) {
            return new StringBuffer().append(getLicenceMessage()).append(" and ").append("Not enough ports on the radio for the channel".toLowerCase()).append(".").toString();
        } else if (!isLocked(i) && getIndexOf(i) != 0) {
            return new StringBuffer().append(getLicenceMessage()).append(".").toString();
        } else if (!hasPortsFor(i)) {
            return "Not enough ports on the radio for the channel.";
        }
        return null;
    }

    public final int getValueAt(int i) {
        // Integer division truncates: 2,500,000 gives 2.
        return (int) (portAllocation.getTimestamp(i) / 1000000l);
    }

    protected final void onModelReady(OperationRunner k) {
        k.executeAll(new ModelIdentifier[] {channelKey,
                                          portKey,
                                          licenceKey,
                                          ethernetKey,
                                          routeKey});
    }

    protected final void onDone() {
        // The casts assume these model types; a null result leaves its field null, which keeps
        // onEvent from acting.
        circuitSource = (ModuleCapacityControl)getModel().get(channelKey);
        licenceTracker = (TributaryGroup)getModel().get(licenceKey);
        portAllocation = (ChannelTable)getModel().get(portKey);
        // A channel's new capacity reaches onEvent, which frees the circuits it no longer holds.
        if (portAllocation != null) addChild(portAllocation);
    }

    protected final void clearRegistrations() {
        if (portAllocation != null) removeChild(portAllocation);
    }

    private boolean isMismatched(Connection2 sourcePort, int sourceSlot, Connection2 farEnd, int targetSlot, boolean shouldDelete) {
        // True when the slot pair is not connected, or is connected but not enabled.
        if (!circuitModel.isConnected(sourcePort, sourceSlot, farEnd, targetSlot)) return true;
        if (!circuitModel.isEnabledConnected(sourcePort, sourceSlot, farEnd, targetSlot)) return true;
        return false;
    }

    public final boolean getItems2() {
        return circuitSource.getCapacity().isAdaptive();
    }

    public final int onOk() {
        return portAllocation.getChannelCount();
    }

    public final void setSize(int targetSize) {
        if (updating) return;
        updating = true;
        try {
            // Nothing is changed unless all three ports share one spec and the modem control is
            // active; the finally block still clears the flag on this early return.
            if (!describe() || !circuitSource.isActive()) return;
            int secondarySize;
            // The secondary size is the modem count left after the target, kept within
            // 0..secondary capacity: count 8, target 3 and capacity 4 give 4.
            secondarySize = Math.max(0, Math.min(circuitSource.getCapacity().getCount() - targetSize, secondaryCircuit.getCapacity()));
            int hasChanged = 0;
            int primaryLimit = targetSize;
            ChannelLicenceManager manager = this;
            int primaryReleased = 0;
            Connection[] primaryConnections = manager.circuitModel.getConnectionsFor(manager.primaryCircuit);
            // Releases every primary connection that does not join primary slot n to source slot
            // n, for n in 1..target.
            for (int index = 0; index < primaryConnections.length; index++) {
                Connection connection = primaryConnections[index];
                if (!manager.isSlotFree(connection, manager.primaryCircuit, 1, primaryLimit, manager.sourceCircuit, 0)) {
                    manager.releaseCircuit(connection);
                    primaryReleased = 1;
                }
            }
            int primaryChanged = primaryReleased;
            int secondaryLimit = secondarySize;
            int offset = targetSize;
            ChannelLicenceManager secondaryManager = this;
            List list = new ArrayList();
            int secondaryReleased = 0;
            Connection[] secondaryConnections = secondaryManager.circuitModel.getConnectionsFor(secondaryManager.secondaryCircuit);
            // Secondary slot n must meet source slot n + target. Failing connections whose near
            // end is already the source are collected for reassignment, and the rest are released.
            for (int index = 0; index < secondaryConnections.length; index++) {
                Connection connection = secondaryConnections[index];
                if (!secondaryManager.isSlotFree(connection, secondaryManager.secondaryCircuit, 1, secondaryLimit, secondaryManager.sourceCircuit, offset)) {
                    if (connection.getNearEnd(secondaryManager.secondaryCircuit).equals(secondaryManager.sourceCircuit)) {
                        list.add(connection);
                    } else {
                        secondaryManager.releaseCircuit(connection);
                    }
                    secondaryReleased = 1;
                }
            }
            secondaryManager.circuitModel.reassignConnections((Connection[]) list.toArray(new Connection[0]), secondaryManager.secondaryCircuit,
                                                            secondaryManager.sourceCircuit);
            int released = secondaryReleased | primaryChanged;
            hasChanged = assignCircuits(targetSize, secondarySize) ? 1 : 0;
            hasChanged |= released;
            // The source capacity left after the target, never below 0, is passed to the channel
            // table's removeAt.
            int sourceRemaining = sourceCircuit.getCapacity() - targetSize;
            portAllocation.removeAt(Math.max(0, sourceRemaining));
            // A report goes out only when a connection was released, reassigned or newly
            // connected.
            if (hasChanged != 0)
                report(Result.fromStrings(new String[] {"Updated Inconsistent Circuits"}));
        } finally {
            updating = false;
        }
    }

}
