/*
 * Models a link of one SectionKind between two named nodes, each with a port number, and resolves
 * its two ends (Connection2 poles) through the CircuitModel by node name and type on every call
 * rather than storing them. Validity checks combine whether each end resolves with whether its
 * port is a valid index on that end, and isReady adds the disabled flag and isPlain to the
 * non-strict check. Methods that take a pole first check that it is one of the two ends, then pick
 * the from or to side, with a flip flag selecting the opposite side. Name, nodes, ports and
 * commissioned can change; type, disabled, state and factory are fixed.
 */
package wmt.common.framework;

import java.math.BigDecimal;

import unnamed.CircuitModel;
import unnamed.EthernetSpeed2;
import unnamed.Preconditions;

public final class Connection implements Cloneable, Comparable {
    private boolean commissioned;
    private String fromNode;
    private int fromPort;
    private String name;
    private String toNode;
    private int toPort;
    private SectionKind type;
    private final CircuitModel factory;
    private final boolean disabled;
    private final StatusCode state;
    /**
     * True when assertions are off for this class; isFromSide then skips its check that the pole
     * is one of the two ends.
     */
    private static boolean assertionsDisabled = !Connection.class.desiredAssertionStatus();

    public Connection(String name2, boolean enabled, SectionKind type2, boolean commissioned2, String from, int fromPort2, String to, int toPort2, CircuitModel factory2, StatusCode state2) {
        Preconditions.requireValid(type2, from, to);
        this.name = name2;
        this.disabled = !enabled;
        this.type = type2;
        this.commissioned = commissioned2;
        this.fromPort = fromPort2;
        this.toPort = toPort2;
        this.fromNode = from;
        this.toNode = to;
        this.state = state2;
        this.factory = factory2;
    }

    public final boolean isActive() {
        return hasFromPole() && hasToPole();
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name2) {
        this.name = name2;
    }

    public final SectionKind getType() {
        return this.type;
    }

    public final boolean isCommissioned() {
        return this.commissioned;
    }

    public final void setCommissioned(boolean commissioned2) {
        this.commissioned = commissioned2;
    }

    public final int getFromPort() {
        return this.fromPort;
    }

    /**
     * Resolved anew on each call; a null result means the node has no pole of this type, which is
     * what hasFromPole tests.
     */
    public final Connection2 getFromPole() {
        return this.factory.findPort(this.fromNode, this.type);
    }

    public final String getFromNode() {
        return this.fromNode;
    }

    public final int getToPort() {
        return this.toPort;
    }

    public final Connection2 getToPole() {
        return this.factory.findPort(this.toNode, this.type);
    }

    public final String getToNode() {
        return this.toNode;
    }

    /**
     * The enabled flag, state and factory take no part in equality. hashCode uses only the type, the
     * one compared field that never changes, so a connection stays findable as a hash key when it is
     * renamed, moved or commissioned.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Connection)) {
            return false;
        }
        Connection circuit = (Connection) obj;
        if (this.commissioned != circuit.commissioned) {
            return false;
        }
        if (this.fromPort != circuit.fromPort) {
            return false;
        }
        if (this.toPort != circuit.toPort) {
            return false;
        }
        if (!this.name.equals(circuit.name)) {
            return false;
        }
        if (!this.fromNode.equals(circuit.fromNode)) {
            return false;
        }
        if (!this.toNode.equals(circuit.toNode)) {
            return false;
        }
        if (!this.type.equals(circuit.type)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final Object clone() {
        // The clone keeps the enabled flag, so a disabled connection stays disabled.
        return new Connection(this.name, !this.disabled, this.type, this.commissioned, this.fromNode, this.fromPort, this.toNode, this.toPort, this.factory, this.state);
    }

    /**
     * When commissioned is false the word is prefixed with "un"; e.g. name L from node A port 1 to
     * node B port 2 ends in "L from A:1 to B:2]".
     */
    public final String toString() {
        return new StringBuffer().append(super.toString()).append(" [").append(this.state).append(" ").append(this.commissioned ? "" : "un").append("commisioned ").append(this.name).append(" from ").append(this.fromNode).append(":").append(this.fromPort).append(" to ").append(this.toNode).append(":").append(this.toPort).append("]").toString();
    }

    /**
     * With flip false, getPole returns the end that x itself matches, so passing the from pole
     * returns the from pole.
     */
    public final Connection2 getFarEnd(Connection2 x) {
        return getPole(x, false);
    }

    /**
     * With flip true the other end is returned, so passing the from pole returns the to pole.
     */
    public final Connection2 getNearEnd(Connection2 x) {
        return getPole(x, true);
    }

    /**
     * getPort gives the port on x's own side, and getOtherPort gives the port on the opposite
     * side.
     */
    public final int getPort(Connection2 x) {
        return getPortAt(x, false);
    }

    public final int getOtherPort(Connection2 x) {
        return getPortAt(x, true);
    }

    /**
     * Sets the port on the side that x matches; an x that is neither end raises
     * IllegalArgumentException.
     */
    public final void setPort(Connection2 x, int i) {
        checkPole(x);
        if (isFromSide(x, false)) {
            this.fromPort = i;
        } else {
            this.toPort = i;
        }
    }

    /**
     * Both ends must resolve, since neither pole is checked for null before getRate is called.
     */
    public final BigDecimal getTotalValue() {
        return getFromPole().getRate().add(getToPole().getRate());
    }

    public final boolean isDisabled() {
        return this.disabled;
    }

    public final boolean isValid() {
        return isValidWith(false);
    }

    /**
     * Non-strict: each end must resolve and its port must be a valid index on it. Strict: an end
     * that resolves and is blocked passes whatever its port is; e.g. a blocked from end with port
     * 99 and a to end that accepts port 2 is valid.
     */
    public final boolean isValidWith(boolean strict) {
        // Stays true when the to end resolves and is blocked.
        boolean z = true;
        if (!strict) {
            return hasFromPortAt() && hasToPortAt();
        }
        boolean fromOk = (hasFromPole() && getFromPole().isBlocked()) || hasFromPortAt();
        if (!hasToPole() || !getToPole().isBlocked()) {
            z = hasToPortAt();
        }
        return fromOk && z;
    }

    /**
     * A non-AUXILIARY connection needs a routing and both ends allowing it. For AUXILIARY, the
     * spec comparison only sets compatible, and the check below ignores compatible for that type,
     * so the result then rests on non-strict validity alone.
     */
    public final boolean isAvailable(boolean strict, EthernetSpeed2 routing) {
        boolean compatible = false;
        if (!(routing == null || !hasFromPole() || !hasToPole())) {
            if (this.type == SectionKind.AUXILIARY) {
                if (getFromPole().getSpec() == getToPole().getSpec()) {
                    compatible = true;
                }
            } else if (getFromPole().allowsRoute(routing) && getToPole().allowsRoute(routing)) {
                compatible = true;
            }
        }
        if (!compatible && !this.type.equals(SectionKind.AUXILIARY)) {
            return false;
        }
        if (isValidWith(false)) {
            return true;
        }
        return false;
    }

    private boolean hasFromPortAt() {
        return hasFromPole() && getFromPole().isValidIndex(this.fromPort);
    }

    private boolean hasToPortAt() {
        return hasToPole() && getToPole().isValidIndex(this.toPort);
    }

    private boolean hasFromPole() {
        return getFromPole() != null;
    }

    private boolean hasToPole() {
        return getToPole() != null;
    }

    /**
     * Orders by the from pole's direction name, then by from port; a non-Connection argument
     * compares as -1, and both from poles must resolve.
     */
    public final int compareTo(Object o) {
        if (!(o instanceof Connection)) {
            return -1;
        }
        Connection connection = (Connection) o;
        int diff = getFromPole().getDirectionName().compareTo(connection.getFromPole().getDirectionName());
        if (diff != 0) {
            return diff;
        }
        if (this.fromPort < connection.fromPort) {
            return -1;
        }
        if (this.fromPort > connection.fromPort) {
            return 1;
        }
        return 0;
    }

    private void checkPole(Connection2 x) {
        if (!hasPole(x)) {
            throw new IllegalArgumentException(new StringBuffer().append(x).append(" is not in this connection").toString());
        }
    }

    /**
     * Returns whether x is the from pole, XOR invert; e.g. x as the to pole with invert true gives
     * true. With assertions on, an x that matches neither end raises AssertionError.
     */
    private boolean isFromSide(Connection2 x, boolean invert) {
        if (assertionsDisabled || (x.equals(getFromPole()) || x.equals(getToPole()))) {
            return x.equals(getFromPole()) ^ invert;
        }
        throw new AssertionError(new StringBuffer().append("Invalid pole ").append(x).append("!").toString());
    }

    private Connection2 getPole(Connection2 x, boolean flip) {
        checkPole(x);
        if (isFromSide(x, flip)) {
            return getFromPole();
        }
        return getToPole();
    }

    private int getPortAt(Connection2 x, boolean flip) {
        checkPole(x);
        if (isFromSide(x, flip)) {
            return this.fromPort;
        }
        return this.toPort;
    }

    /**
     * Renames every end whose node name equals from, so a connection with both ends on that node
     * has both renamed; returns whether any end changed.
     */
    public final boolean renameNode(String from, String to) {
        boolean renamed = false;
        Preconditions.requireValid(from, to);
        if (from.equals(this.fromNode)) {
            this.fromNode = to;
            renamed = true;
        }
        if (from.equals(this.toNode)) {
            this.toNode = to;
            return true;
        }
        return renamed;
    }

    /**
     * Calls equals on the from pole, so that end must resolve.
     */
    public final boolean hasPole(Connection2 x) {
        return getFromPole().equals(x) || getToPole().equals(x);
    }

    /**
     * False only for an AUXILIARY connection whose state is LOCKED.
     */
    public final boolean isPlain() {
        return !(this.type == SectionKind.AUXILIARY && this.state == StatusCode.LOCKED);
    }

    public final boolean isLocked() {
        return getFromPole().isReversed() || getToPole().isReversed();
    }

    public final boolean isAllowed() {
        return getFromPole().isBlocked() || getToPole().isBlocked();
    }

    /**
     * Ready means enabled, both ends resolved with valid ports, and not a locked AUXILIARY
     * connection.
     */
    public final boolean isReady() {
        if (this.disabled || !isValidWith(false) || !isPlain()) {
            return false;
        }
        return true;
    }
}
