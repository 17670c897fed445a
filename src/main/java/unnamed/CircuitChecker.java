/*
 * Checks and repairs the cross-connections between the tributary circuits at unit C slots 1 and 2.
 * It returns a message when anything changed and null otherwise. check chooses the port range and
 * the wanted enabled state from the protection type and the port role. correctCircuits then
 * rewrites each port pair that differs, and correctPhases disconnects every connection outside
 * that range. All reads and writes go through the shared CircuitModel.
 */
package unnamed;

import wmt.common.components.PortRole;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.SectionKind;

public final class CircuitChecker {
    private static final String NO_MESSAGE = null;
    /**
     * Set from the class's assertion status: findCircuit throws when assertions are on and returns
     * null when they are off.
     */
    private static boolean assertionsDisabled;
    static {
        assertionsDisabled = !CircuitChecker.class.desiredAssertionStatus();
    }

    private final CircuitModel circuits;

    public CircuitChecker(CircuitModel circuits) {
        this.circuits = circuits;
    }

    public final String check(ProtectionType protectionType, PortRole role) {
        Connection2 a;
        a = findCircuit(PhysicalLocation.UNIT_C_SLOT_1, SectionKind.TRIBUTARY);

        Connection2 b;
        b = findCircuit(PhysicalLocation.UNIT_C_SLOT_2, SectionKind.TRIBUTARY);

        // Any other protection type pairs ports 1 up to the smaller capacity one to one, with
        // offset 0 and connections enabled.
        if (protectionType != ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED) {
            if (correctCircuits(a, b, Math.min(a.getCapacity(), b.getCapacity()), 0, a.getSpec(), true)) {
                return "Portal has corrected an invalid circuit configuration.";
            } else  {
                return NO_MESSAGE;
            }
        } else  {
            // When neither circuit has any connection yet, the model is taken as not yet read, so
            // nothing is corrected.
            if (circuits.getConnectionsFor(a).length == 0 && circuits.getConnectionsFor(b).length == 0) {
                return "Portal cannot read the MHSB circuits at this time. Please wait a moment and refresh Portal.";
            }

            int numCircuits;
            // Hot standby splits the first circuit in half between the roles. Capacities 16 and 8
            // give 8 circuits, so primary uses ports 1-8 and the other role uses 9-16, all written
            // disabled.
            numCircuits = Math.min(a.getCapacity() / 2, b.getCapacity());

            // The primary role uses the first half of the ports, the other role the second half.
            int toLevel;
            toLevel = numCircuits;
            if (role.equals(PortRole.primary)) {
                toLevel = 0;
            }

            boolean stateChanged;
            stateChanged = correctCircuits(a, b, numCircuits, toLevel, a.getSpec(), false);

            if (stateChanged) {
                return "Portal has corrected an invalid circuit configuration.";
            } else  {
                return NO_MESSAGE;
            }
        }
    }

    /**
     * Returns true if any connect or disconnect was made. A blocked first circuit is left
     * untouched and reports no change.
     */
    private boolean correctCircuits(Connection2 b1, Connection2 b2, int nports, int offset, ConnectionType type, boolean testEnabled) {
        if (b1.isBlocked()) {
            return false;
        }

        boolean matchesStatus;
        boolean changed;
        changed = false;
        matchesStatus = testEnabled;

        ConnectionType clientType;
        clientType = type;

        Connection2 netPort;
        netPort = b2;

        // Ports are numbered from 1; port offset + i of the first circuit pairs with port i of the second.
        for (int i = 1; i <= nports; i++) {
            int serverIndex;
            serverIndex = i + offset;

            int netIndex;
            netIndex = i;
            // A pair is rewritten when it is missing or in the wrong enabled state; with offset 8,
            // i = 1 pairs port 9 of b1 with port 1 of b2.
            if (!circuits.isConnected(b1, serverIndex, netPort, netIndex) || circuits.isEnabledConnected(b1, serverIndex, netPort, netIndex) != matchesStatus) {
                circuits.connect(b1, clientType, i + offset, netPort, netPort.getSpec(), i, matchesStatus);
                changed = true;
            }
        }

        // Stray connections outside (offset, offset + nports] on b1 and outside (0, nports] on b2
        // are then removed; |= keeps any earlier change.
        changed |= correctPhases(b1, offset, nports);
        changed |= correctPhases(b2, 0, nports);

        return changed;
    }

    /**
     * Keeps ports in (lowerLimit, lowerLimit + highLimit], so highLimit is a count: lowerLimit 8
     * and highLimit 8 keep ports 9 to 16 and disconnect the rest.
     */
    private boolean correctPhases(Connection2 master, int lowerLimit, int highLimit) {
        boolean changed;
        changed = false;

        Connection[] connections;
        connections = circuits.getConnectionsFor(master);
        for (int i = 0; i < connections.length; i++) {
            Connection connection;
            connection = connections[i];

            int index;
            index = connection.getPort(master);

            boolean inbound;
            inbound = index > lowerLimit && index <= lowerLimit + highLimit;
            if (!inbound) {
                circuits.disconnect(master, master.getSpec(), index);
                changed = true;
            }
        }

        return changed;
    }

    private Connection2 findCircuit(PhysicalLocation loc, SectionKind context) {
        Connection2[] connections;
        connections = circuits.getPortsOfKind(context);
        for (int i = 0; i < connections.length; i++) {
            Connection2 connection;
            connection = connections[i];

            if (connection.getRenderer() == loc) {
                return connection;
            }
        }

        if (!(assertionsDisabled)) {
            throw new AssertionError();
        } else  {
            return null;
        }
    }
}
