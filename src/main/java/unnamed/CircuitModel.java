/*
 * Keeps the list of circuit connections between component ports and answers queries, edits and
 * checks on it for the surrounding screen framework. Ports come from the network panel and are
 * rebuilt lazily whenever the network's version number changes. Names that match no port yet are
 * held as placeholder ports until a matching port appears. Edits go through connectPoints,
 * reconnect, addConnection and deleteConnection, which keep the naming counters current, set the
 * dirty flag and fire property events. Firing an event also clears the cached port choices.
 * Lifecycle hooks and onEvent react to changes from the network, module and partner controllers.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.components.PortRole;
import wmt.common.framework.AlarmSet;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.ComponentConnectable;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Endpoint;
import wmt.common.framework.FailureType;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.KeyedLabel;
import wmt.common.framework.PortOption;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.SectionKind;
import wmt.common.framework.StatusCode;
import wmt.common.framework.TerminalModule;
import wmt.common.framework.TimedControl;
import wmt.common.framework.UnknownCircuitConnectable;

/**
 * Model of the circuit connections between the ports of the network's components.
 */
final public class CircuitModel extends BaseController implements ComponentRef,
    ScreenWithListeners, ExtendedListener3, TransferCallback, wmt.common.framework.ValueConverter
{

  /**
   * True when assertions are disabled; each guarded check below then passes, while with assertions
   * enabled a failed check throws AssertionError instead of quietly proceeding.
   */
  private static final boolean assertionsDisabled =
      !CircuitModel.class.desiredAssertionStatus();

  /**
   * Source of the chassis list and of the version number that decides when the port array must be
   * rebuilt.
   */
  private final SelectionPanel network;
  private final ModeComponent context;
  /**
   * Stores every connection and indexes it by port number; the active snapshot and the inactive
   * entries are both read from here.
   */
  private final ConnectionList connections = new ConnectionList();
  /**
   * Next numbers for default "Unnamed circuit N" and "Auxiliary circuit N" names, recomputed by
   * updateCounters from the stored names.
   */
  private int unnamedCounter = 0;
  private int auxCounter = 0;
  /**
   * Set by every fired edit event and by rename or removal during protection migration; cleared by
   * onReset and onFinish, and reported by isModified.
   */
  private boolean dirty = false;
  private boolean loaded = false;
  /**
   * Raised when the network panel reports a change, so that the next onPause sends one RefreshAll
   * and then clears it.
   */
  private boolean networkChanged = false;
  /** Ports of all components in the network, rebuilt when the network changes. */
  private Connection2[] ports;
  /**
   * Fixed internal end for NMS-side connections; lookupPort returns it for the literal name "idu"
   * whatever type is asked for.
   */
  private final Connection2 idu = new InternalPort();
  /**
   * Placeholder ports created by createPort for names not yet in the network; collectPorts drops
   * each one once a real port with the same node id and category appears.
   */
  private final List pendingPorts = new ArrayList();
  /**
   * Maps a port to its computed PortOption array; cleared whenever ports are rebuilt and before
   * every fired property event.
   */
  private Map portCache = new HashMap();
  /**
   * Network version the port array was built from; -1 forces a rebuild on the next access, which
   * clear relies on.
   */
  private int networkVersion = -1;
  private final DeviceSelectionModel featureSupport;
  private IduPartnerController panel;
  private CircuitChecker messages3 = new CircuitChecker(this);

  /**
   * Registers the network, module, partner and feature controllers as dependants, and the first
   * three as reporters, so that their events reach onEvent.
   */
  public CircuitModel(Descriptor descriptor, SelectionPanel networkMatrix,
                      ModeComponent modules, IduPartnerController iduPartner,
                      DeviceSelectionModel modifier) {
    super(descriptor);
    Preconditions.checkNotNull(networkMatrix, modules, iduPartner);
    this.network = networkMatrix;
    this.context = modules;
    this.featureSupport = modifier;
    this.panel = iduPartner;

    addDependant((ConnectionHandler) network);
    addDependant((ConnectionHandler) context);
    addDependant((ConnectionHandler) panel);
    addDependant((ConnectionHandler) featureSupport);
    addReporter((ActivityReporter) context);
    addReporter((ActivityReporter) panel);
    addReporter((ActivityReporter) network, false);
  }

  /**
   * Refreshes the ports first, then keeps those of both network ports and placeholders whose spec
   * category equals the requested one.
   */
  public final Connection2[] getPortsOfKind(SectionKind category) {
    refreshPorts();
    List list = new ArrayList();
    final Connection2[] hs = getAllPorts(true);
    for (int i = 0; i < hs.length; i++) {
      Connection2 port;
      if ((port = (Connection2) hs[i]).getSpec().getCategory().equals(category)) {
        list.add(port);
      }
    }
    return (Connection2[]) (Connection2[])
        list.toArray(new Connection2[list.size()]);
  }

  /**
   * Looks only at the network ports as last refreshed, not at placeholders, and compares the
   * category by identity before comparing the port's component with the given control.
   */
  public final Connection2 findPort(TimedControl connectable,
                                    SectionKind category) {
    for (int i = 0; i < ports.length; i++) {
      Connection2 port;
      if ((port = (Connection2) ports[i]).getSpec().getCategory() ==
          category && getPortLocation(port).equals(connectable)) {
        return port;
      }
    }
    return null;
  }

  public final Component2 getPortLocation(Connection2 connectable) {
    // Only a component's end has a location; the NMS end and unknown ends have none.
    return connectable instanceof ComponentConnectable ? ((ComponentConnectable) connectable).getNode() : null;
  }

  /**
   * Returns the first tributary port that is full and has LINK_PLAIN status, or null; its presence
   * is what onOk, reset and the capacity methods treat as ethernet mode.
   */
  private Connection2 getEthernetPort() {
    final Connection2[] hs = getPortsOfKind(SectionKind.TRIBUTARY);
    for (int i = 0; i < hs.length; i++) {
      if (((Connection2) hs[i]).isFull() &&
          ((Connection2) hs[i]).getStatus() == CardType.LINK_PLAIN) {
        return (Connection2)
            hs[i];
      }
    }
    return null;
  }

  /** @return the available capacity */
  public final long getText() {
    // Without an ethernet port the capacity comes from the module's speed value for the number of
    // enabled connections.
    final Connection2 eth;
    if ((eth = getEthernetPort()) == null) {
      return context.getItems2().getSpeedValue(getConnectionCount());
    } else {
      final Connection2 ncc = eth;
      // Adds the capacity of the first full far end found among the ethernet port's sorted
      // connections; the loop stops at that first one.
      long first = 0;
      final Connection[] cons = getConnectionsFor(ncc);
      for (int i = 0; i < cons.length; i++) {
        final Connection2 full;
        if ((full = cons[i].getNearEnd(ncc)).isFull()) {
          first += full.getCapacity();
          break;
        }
      }
      // Adds the per-port capacity of the first non-full far end times its own connection count;
      // with capacity 100, 4 ports and 3 connections that is 25 × 3 = 75, so a full end of 100
      // gives a total of 175.
      long available = 0;
      final Connection2 ncc2 = eth;
      final CircuitModel aEtherFieldSynchro = this;
      final Connection[] cons2 = getConnectionsFor(ncc2);
      for (int i2 = 0; i2 < cons2.length; i2++) {
        final Connection2 unavail3;
        if (!(unavail3 = cons2[i2].getNearEnd(ncc2)).isFull()) {
          available += (unavail3.getCapacity() / unavail3.getPortCount()) *
              aEtherFieldSynchro.getConnectionsFor(unavail3).length;
          break;
        }
      }
      return first + available;
    }
  }

  /** @return the available capacity expressed as a number of ports. */
  public final int getComboBoxModel() {
    // Without an ethernet port each enabled connection counts as one port.
    final Connection2 eth;
    if ((eth = getEthernetPort()) == null) {
      return getConnectionCount();
    } else {
      final long available = getText();
      Connection2 unavail = null;
      // The last non-full tributary port that is not LINK_PLAIN supplies the per-port divisor;
      // later matches overwrite earlier ones.
      final Connection2[] hs = getPortsOfKind(SectionKind.TRIBUTARY);
      for (int i = 0; i < hs.length; i++) {
        if (!hs[i].isFull() && hs[i].getStatus() != CardType.LINK_PLAIN) {
          unavail = hs[i];
        }
      }
      // Integer division of the capacity by the per-port size; for 175 and a port of capacity 100
      // split over 4 ports that is 175 / 25 = 7, and without such a port the speed value for one
      // connection is the divisor.
      return (int) (available / (unavail == null ?
                                 (int) context.getItems2().getSpeedValue(1) :
                                 unavail.getCapacity() / unavail.
                                 getPortCount()));
    }
  }

  public final boolean onOk() {
    return getEthernetPort() != null ? true : false;
  }

  /**
   * Capacity of the ethernet port itself; callers must first check onOk, since without one this
   * throws IllegalStateException.
   */
  public final long reset() {
    final Connection2 eth;
    if ((eth = getEthernetPort()) == null) {
      throw new IllegalStateException("must be in ethernet mode");
    }
    return (eth.getCapacity());
  }

  /**
   * Adds every range of the chassis to the list and, for each, removes the placeholders that now
   * match it, so a name connected before its component existed resolves to the real port on the
   * next refresh.
   */
  private void collectPorts(Endpoint model, List list) {
    final Connection2[] children = model.getRanges();
    for (int i = 0; i < children.length; i++) {
      final Connection2 port = children[i];
      list.add(port);
      final Connection2 existing = port;
      for (final Iterator it = pendingPorts.iterator(); it.hasNext();) {
        final UnknownCircuitConnectable unknown =
            (UnknownCircuitConnectable)
            it.next();
        if (existing.matches(unknown.getNodeId(),
                             unknown.getSpec().getCategory())) {
          it.remove();
        }
      }
    }
  }

  /** Returns the connections attached to the given connectable, sorted. */
  public final Connection[] getConnectionsFor(
      final Connection2 connectable) {
    // Scans the active snapshot, which also refreshes ports, and takes each connection with the
    // port at either pole; Arrays.sort needs Connection to be Comparable, and callers such as
    // findLastConnectionOnPort depend on this order.
    Preconditions.checkNotNull(connectable);
    final List results = new ArrayList();
    final Iterator it =
        this.getSyncedConnections().iterator();
    while (it.hasNext()) {
      Connection c;
      if (
          connectable.equals((c = (Connection) it.next()).getFromPole()) ||
          connectable.equals(c.getToPole())) {
        results.add(c);
      }
    }
    Connection[] array = new Connection[results.size()];
    results.toArray(array);
    Arrays.sort(array);
    return array;
  }

  /** Returns the available connections, without the ring connections. */
  public final Connection[] getItems() {
    // Keeps active connections that are available for the current modules, then drops ring links
    // from the result.
    refreshPorts();
    final List results = new ArrayList();
    for (final Iterator it = connections.snapshotActive().iterator();
        it.hasNext();) {
      Connection c;
      if ((c = (Connection) it.next()).isAvailable(false,
          context.getItems2())) {
        results.add(c);
      }
    }
    removeRingConnections(results);
    return (Connection[]) (Connection[])
        results.toArray(new Connection[results.size()]);
  }

  /**
   * Removes any connection whose from or to node name starts with "ring"; the test is case
   * sensitive, so "Ring1" stays.
   */
  private static void removeRingConnections(final List results) {
    for (Iterator iter = results.listIterator(); iter.hasNext();) {
      Connection connection;
      if ((connection = (Connection) iter.next()).getFromNode().startsWith(
          "ring") || connection.getToNode().startsWith("ring")) {
        iter.remove();
      }
    }
  }

  /** Returns true if this circuit has any connections with name. */
  public final boolean hasConnectionNamed(final String name) {
    // Both name checks count with equalsIgnoreCase, so "Link A" and "link a" count as the same
    // name.
    return countConnectionsNamed(name) > 0 ? true : false;
  }

  /** Returns true if more than one connection is named name. */
  public final boolean hasMultipleConnectionsNamed(final String name) {
    return countConnectionsNamed(name) > 1 ? true : false;
  }

  private int countConnectionsNamed(final String name) {
    Preconditions.checkNotNull(name);
    final List all = getSyncedConnections();
    int matches = 0;
    for (int i = 0; i < all.size(); i++) {
      Connection connection;
      if ((connection = (Connection) all.get(i)).getName().equalsIgnoreCase(
          name)) {
        matches++;
      }
    }

    return matches;
  }

  /** Connects the specified ports between two circuit items. */
  public final void connect(HasRenderer near, ConnectionType fromPole, int fromPort,
                            HasRenderer far, ConnectionType toPole, int toPort,
                            boolean ringOverride) {
    // Wraps the single port pair in an array; ringOverride travels on as the commissioning flag
    // each new or changed connection receives.
    connectAll(near, fromPole, far, toPole,
            new VersionPair[] { new VersionPair(fromPort, toPort) },
            ringOverride);
  }

  public final void connect(HasRenderer item, ConnectionType itemType,
                            HasRenderer circuitDv,
                            ConnectionType extItemType, VersionPair[] ports) {
    connectAll(item, itemType, circuitDv, extItemType, ports, true);
  }

  /**
   * Each pair's major number is the port on the first item and its minor number the port on the
   * second; ports are looked up by the renderer names and the given types.
   */
  private void connectAll(HasRenderer item, ConnectionType itemType,
                          HasRenderer circuitDv,
                          ConnectionType extItemType, VersionPair[] ports,
                          boolean updateCurrent) {
    Preconditions.checkNotNull(item, circuitDv);
    // The two types must share a category when assertions are enabled.
    if (assertionsDisabled ||
        (itemType.getCategory().equals(extItemType.getCategory()))) {
      // The previous batching state is saved and restored in finally, so a call nested inside
      // another batch leaves the outer batch running even when a connection fails.
      boolean originalState = isBatching();
      setUpdating(true);
      try {
        for (int i = 0; i < ports.length; i++) {
          connectPoints(null,
                        findPortNamed(item.getRenderer().getName(), itemType),
                        (ports[i]).getMajor(),
                        findPortNamed(circuitDv.getRenderer().getName(),
                                      extItemType), (ports[i]).getMinor(),
                        updateCurrent);
        }

      }
      finally {
        setUpdating(originalState);
      }
    }
    else {
      throw new AssertionError();
    }
  }

  /**
   * With assertions enabled the component must be configured as AUX or AUX_PLAIN; the answer then
   * comes from the idu connections.
   */
  public final boolean hasConnectionAt(String extChassis, int extPort) {
    if (assertionsDisabled ||
        findComponent(extChassis).getConfig() == CardType.AUX ||
        findComponent(extChassis).getConfig() ==
        CardType.AUX_PLAIN) {
      return findConnectionNamed(extChassis, extPort) != null ? true : false;
    }
    else {
      throw new AssertionError();
    }
  }

  /** Finds the idu connection of the named component with the specified far port.
   *  @return The connection, or null if no connection was found.
   */
  private Connection findConnectionNamed(final String name, int farPort) {
    // Among the idu's connections, matches the node id of the end getNearEnd returns for idu
    // against the name, and the port getOtherPort returns against farPort; the first match in
    // sorted order wins.
    final Connection[] connections = getConnectionsFor(idu);
    for (int i = 0; i < connections.length; i++) {
      Connection conn;
      if ((conn = connections[i]).getNearEnd(idu).getNodeId().equals(
          name) &&
          conn.getOtherPort(idu) == farPort) {
        return conn;
      }
    }
    return null;
  }

  /**
   * An unknown id yields an empty array rather than an exception.
   */
  public final int[] getConnectedPortNumbers(String upId) {
    final Connection2 port;
    if ((port = findPortById(upId)) == null) {
      return new int[0];
    }
    final Connection[] connections =
        getConnectionsFor(port);
    // The buffer holds one slot per connection, so every idu connection fits.
    final int[] results = new int[connections.length];
    int count = 0;
    for (int i = 0; i < connections.length; i++) {
      Connection connection;
      // Keeps only connections whose other end is the internal port, recording the port number on
      // the looked-up port, then trims the buffer to the number found.
      if ((connection = connections[i]).getNearEnd(port) ==
          idu) {
        results[count++] = connection.getPort(port);
      }
    }
    int[] newResult = new int[count];
    System.arraycopy(results, 0, newResult, 0, count);
    return newResult;
  }

  /**
   * Looks up the connection on the given port of the id's port and returns its port number on the
   * internal end; an unconnected port throws IllegalArgumentException.
   */
  public final int getConnectedPortIndex(String upId, int index) {
    final Connection connection;
    if ( (connection = findLastConnectionOnPort(
        findPortById(upId),
        index)) == null) {
      throw new IllegalArgumentException("ContextID " + upId +
                                         " Port " + index +
                                         "is not connected to the NCC");
    }
    else {
      return connection.getPort(idu);
    }
  }

  public final void setAuxiliary(String nmsName, int nmsPort, boolean lock) {
    if (assertionsDisabled ||
        findComponent(nmsName).getConfig() == CardType.AUX ||
        findComponent(nmsName).getConfig() ==
        CardType.AUX_PLAIN) {
      // Any existing connection on that aux port is removed first, so that re-adding on the same
      // port does not hit the in-use check in addConnection.
      Connection2 aux = findPortNamed(nmsName, ConnectionType.AUXILIARY);
      Connection connection;
      if ( (connection = findLastConnectionOnPort(aux,
                                               nmsPort)) != null) {
        deleteConnection(connection);
      }
      finishStart();
      // Only when lock is set is a new auxiliary connection created to the next NMS port; its name
      // records both port numbers, and it is not bound.
      if (lock) {
        int port = nmsPort();
        addConnection("Aux port " + nmsPort + " NMS port " + port, false,
                      SectionKind.AUXILIARY, true,
                      aux, nmsPort, idu, port, false, StatusCode.OK);
      }
    }
    else {
      throw new AssertionError();
    }
  }

  /** Renumbers the idu ports of the connections starting at 1 */
  private void finishStart() {
    final Connection[] rawConnections = getConnectionsFor(idu);
    final Connection[] finalConnections =
        selectClosestConnections(
            rawConnections, idu);
    for (int i = 0; i < finalConnections.length; i++) {
      connections.update(rawConnections[i], idu, i + 1);
    }
  }

  private Connection[] selectClosestConnections(
      Connection[] connections, Connection2 connectable) {
    Connection[] result = new Connection[connections.length];
    for (int i = 0; i < result.length; i++) {
      int index = i;
      Connection2 connectable2 = connectable;
      Connection[] connections2 = connections;
      Connection best = null;
      for (int j = 0; j < connections2.length; j++) {
        Connection c = connections2[j];
        if (best == null || best.getPort(connectable2) >= c.getPort(connectable2)) {
          best = c;
        }
      }
      if (!(assertionsDisabled || best != null)) {
        throw new AssertionError();
      }
      result[index] = best;
    }
    return result;
  }

  private int nmsPort() {
    final Connection[] connections =
        selectClosestConnections(
            getConnectionsFor(idu),
            idu);
    int result = 1;
    for (int i = 0; i < connections.length; i++) {
      Connection connection;
      if ((connection = connections[i]).getPort(idu) > result++) {
        return result;
      }
    }
    return result;
  }

  /** @return the connection on this port, or null if there is none. */
  private Connection findLastConnectionOnPort(Connection2 frontPort, int port) {
    final Connection[] rawConnections =
        getConnectionsFor(frontPort);
    Connection found = null;
    for (int i = 0; i < rawConnections.length; i++) {
      if (rawConnections[i].getPort(frontPort) == port) {
        found = rawConnections[i];
      }
    }
    return found;
  }

  /**
   * Matches the node id exactly and the spec by identity, across both network ports and
   * placeholders; returns null when nothing matches.
   */
  private Connection2 findPortNamed(final String name, ConnectionType spec) {
    refreshPorts();
    final Connection2[] ports = getAllPorts(true);
    for (int i = 0; i < ports.length; i++) {
      final Connection2 port;
      if ((port = (Connection2) ports[i]).getNodeId().equals(name) &&
          port.getSpec() == spec) {
        return port;
      }
    }
    return null;
  }

  public final void reconnect(final Connection2 field,
                              final int oldPort,
                              final String name, final Connection2 external,
                              final int extPort,
                              final Connection2 extDown, final int downPort,
                              final boolean doCircuit) {
    // With assertions enabled both new ends must share a category; an out-of-range port number is
    // only logged, not rejected.
    if (!(assertionsDisabled ||
          external.getSpec().getCategory().equals(
              extDown.getSpec().getCategory()))) {
      throw new AssertionError();
    }
    warnIfPortOutOfRange(external, extPort);
    warnIfPortOutOfRange(extDown, downPort);
    // The connection is found through the stored port index on field's oldPort; when none exists
    // the call returns quietly with assertions disabled and throws otherwise.
    final Connection original = findConnectionOnPort(false, field,
        oldPort);
    if (original == null) {
      if (assertionsDisabled) {
        return; // nothing to do
      }
      else {
        throw new AssertionError("Nothing to do!");
      }
    }
    Connection2 localDown = original.getNearEnd(
        field);
    // At most one change is applied per call, checked in this order: name, far end on field's
    // side, far end on the other side, port on field, port on the other end; a call that changes
    // both name and ends only renames.
    if (!name.equals(original.getName())) {
      original.setName(name);
      fireEvent("ChangeConnection", original);
    }
    else if (!original.getFarEnd(field).equals(external)) {
      moveConnection(original, field, external, extPort, doCircuit);
    }
    else if (!original.getFarEnd(localDown).equals(extDown)) {
      moveConnection(original, localDown, extDown, downPort, doCircuit);
    }
    else if (original.getPort(field) != extPort) {
      moveConnectionPort(original, field, extPort, doCircuit);
    }
    else if (original.getPort(localDown) != downPort) {
      moveConnectionPort(original, localDown, downPort, doCircuit);
    }
    // Counters are recomputed because a rename may have added or removed a default "Unnamed
    // circuit N" name.
    updateCounters();
  }

  /**
   * Moving an end is done by deletion and recreation: whatever occupies the target port is
   * deleted, the old connection is deleted, and a new one is made under the old name between the
   * target port and the untouched end and port.
   */
  private void moveConnection(Connection connection,
                                 Connection2 field, Connection2 external, int extPort,
                                 boolean doCircuit) {
    String originalName = connection.getName();
    Connection2 otherField = connection.getNearEnd(field);
    int opposingPort = connection.getOtherPort(field);

    Connection occupyingConnection;
    if ( (occupyingConnection = findConnectionOnPort(false, external,
        extPort)) != null) {
      deleteConnection(occupyingConnection);
    }
    deleteConnection(connection);
    connectPoints(originalName, external, extPort, otherField, opposingPort, doCircuit);
  }

  private void moveConnectionPort(Connection connection,
                                     Connection2 field,
                                     int extPort, boolean doCircuit) {
    // When the target port is reported busy, the occupying connection first takes the original
    // port number and is then deleted, so the moved connection keeps extPort alone.
    int originalPort = connection.getPort(field);
    if (isPortConnected(false, connection.getFarEnd(field), extPort)) {
      final Connection occupyingConnection =
          findConnectionOnPort(false, field, extPort);
      connections.update(connection, field, extPort);
      connections.update(occupyingConnection, field, originalPort);
      deleteConnection(occupyingConnection);
    }
    else {
      connections.update(connection, field, extPort);
    }
    // The commissioning flag follows doCircuit even when only the port number changed; a
    // ConnectionMove event with the old and new ports precedes the ChangeConnection event.
    connection.setCommissioned(doCircuit);
    fireEvent("ConnectionMove",
                 new ServiceBinding(connection, field, originalPort, extPort));
    fireEvent("ChangeConnection", connection);
  }

  /** Removes the connection on the given port of a circuit item.
   *  @throws IllegalArgumentException if no such connection exists
   */
  public final void disconnect(final HasRenderer circuitDv,
                               ConnectionType extItemType, int port) {
    // Deletes the first stored connection, active or not, that uses the given port on the item's
    // port of that type, then stops; if none matches the call throws IllegalArgumentException
    // naming the item, type and port.
    Preconditions.checkNotNull(circuitDv, extItemType);
    final Connection2 connPoint = findPortNamed(circuitDv.getRenderer().getName(),
                                                extItemType);
    for (final Iterator it = connections.iterator2(); it.hasNext();) {
      Connection match;
      if (matches(match = (Connection) it.next(), connPoint, port)) {
        deleteConnection(match);
        return;
      }
    }
    throw new IllegalArgumentException(
        "Unknown Circuit connection " + circuitDv + " " + extItemType + " " +
        port);
  }

  public final Connection[] getSyncedArray() {
    return (Connection[])
        getSyncedConnections().toArray(new Connection[0]);
  }

  /**
   * Every read of the active snapshot goes through here, so the ports are brought up to date
   * before any connection is examined.
   */
  private List getSyncedConnections() {
    refreshPorts();
    return connections.snapshotActive();
  }

  /**
   * Results are cached per port until the next refresh or event; options are numbered from 1 to
   * the port count, so a port with 3 ports yields options 1, 2 and 3.
   */
  public final PortOption[] getPortChoices(final Connection2 connectionPoint) {
    Preconditions.checkNotNull(connectionPoint);
    if (this.portCache.containsKey(connectionPoint)) {
      return (PortOption[]) (PortOption[]) this.portCache.get(connectionPoint);
    }
    final PortOption[] portNumbers =
        new PortOption[(connectionPoint.getPortCount())];
    for (int i = 0; i < portNumbers.length; i++) {
      int port = i + 1;
      portNumbers[i] = new PortOption(port, connectionPoint.getLabel(port));
      // A port counts as used if any active connection occupies it; its option then carries a
      // warning naming the connected end.
      if (isPortConnected(true, connectionPoint, port)) {
        portNumbers[i].setDescription(
            describePortInUse(connectionAtPort(false, connectionPoint, port)));
      }
    }
    this.portCache.put(connectionPoint, portNumbers);
    return portNumbers;
  }

  private void clearPortCache() {
    this.portCache.clear();
  }

  /** Builds the description of a port that is already connected to the given connectable. */
  private String describePortInUse(final Connection2 connected) {
    final HtmlBuilder html = new HtmlBuilder();
    html.beginHtml();
    html.addCells(new String[] {
                  HtmlBuilder.beginParagraph(),
                  HtmlBuilder.fontText("This port is used for a connection to " +
                                       connected.getDisplayName() + ".", false, false, 3),
                  HtmlBuilder.lineBreak(),
                  HtmlBuilder.fontText(
                      "If you select this port the existing connection will " +
                      "be disconnected.", false, false, 3),
                  HtmlBuilder.endParagraph()});
    html.endHtml();
    return html.getHtml();
  }

  public final AlarmSet validate(Object object) {
    // The argument must be non-null and a Connection; the type is taken from the component type of
    // a Connection array.
    Preconditions.checkNotNull(object);
    Preconditions.checkType(new Connection[0].getClass().
                    getComponentType(), object);
    Connection v = (Connection) object;
    // The checks run in a fixed order and only the first failing one is reported: unknown
    // component, missing component, port out of range, incompatible module; a connection passing
    // all four gets an empty alarm set.
    if (v.isLocked
        ()) {
      return new AlarmSet(new KeyedLabel(FailureType.CIRCUIT_FAILURE,
                                  "Connected to unknown component"));
    }
    else if (v.isAllowed
        ()) {
      return new AlarmSet(new KeyedLabel(FailureType.CIRCUIT_FAILURE,
                                  "Connected to missing component"));
    }
    else if (!v.isValidWith(false)) {
      return new AlarmSet(new KeyedLabel(FailureType.CIRCUIT_FAILURE,
                                  "Connection port is out of range."));
    }
    else if (!v.isAvailable(false, context.getItems2())) {
      return new AlarmSet(new KeyedLabel(FailureType.CIRCUIT_FAILURE,
              "This circuit is connected to an incompatible module."));
    }
    else {
      return new AlarmSet();
    }
  }

  /** Connects the specified ports on two components.
   * @param name name for connection
   * @throws IllegalArgumentException if the specified ports are already connected.
   */
  public final void connectByName(String name, SectionKind type, boolean isGreen,
                                  final String pole1Name, final int port1,
                                  final String pole2Name, final int port2,
                                  StatusCode statusCode) {
    Preconditions.checkNotNull(pole1Name, pole2Name);
    // Each pole name resolves to a real port, the internal port or a placeholder, so a connection
    // can be loaded before its component is in the network.
    Connection2 pole1Port = findOrCreatePort(pole1Name,
                                             type);
    Connection2 pole2Port = findOrCreatePort(pole2Name,
                                             type);
    if (pole1Port == null) {
      pole1Port = createPort(pole1Name,
                             type);
    }
    if (pole2Port == null) {
      pole2Port = createPort(pole2Name,
                             type);
    }

    // The given port numbers are converted with each port's own getAdjustedIndex before use.
    final int p1 = pole1Port.getAdjustedIndex(port1);
    final int p2 = pole2Port.getAdjustedIndex(port2);
    // A connection touching the internal port is created unbound; either port already in use makes
    // addConnection throw IllegalArgumentException.
    addConnection(name, pole1Port != idu && pole2Port != idu, type, isGreen,
                  pole1Port, p1, pole2Port, p2, false, statusCode);
  }

  private Connection2 findOrCreatePort(final String name,
                                       SectionKind type) {
    final Connection2 lookup;
    if ((lookup = lookupPort(name, type)) == null) {
      return createPort(name,
                        type);
    }
    return lookup;
  }

  /**
   * Reuses a placeholder already made for the same name and type, so repeated loads of one unknown
   * name share a single placeholder.
   */
  private Connection2 createPort(String poleName,
                                 SectionKind type) {
    for (final Iterator it = pendingPorts.iterator(); it.hasNext();) {
      Connection2 port;
      if ((port = (Connection2) it.next()).matches(poleName, type)) {
        return port;
      }
    }
    UnknownCircuitConnectable pending = new UnknownCircuitConnectable(
        ContextId.of(poleName), type);
    if (!pendingPorts.contains(pending)) {
      pendingPorts.add(pending);
    }
    return pending;
  }

  /**
   * Resetting the version to -1 forces the next access to rebuild the ports; with no connections
   * left, updateCounters sets both name counters back to 1.
   */
  public final void clear() {
    connections.clear();
    pendingPorts.clear();
    networkVersion = -1;
    updateCounters();
  }

  public final int getConnectionCount() {
    return getEnabledConnections().size();
  }

  /**
   * Sums the total values at one decimal place and rounds up away from zero: lengths 2.3 and 1.4
   * give 3.7, reported as 4.
   */
  public final int getTotalLengthOfType(final SectionKind circuitType) {
    final List all = getSyncedConnections();
    BigDecimal total = BigDecimal.valueOf(0,
        1);
    for (int i = 0; i < all.size(); i++) {
      Connection connection;
      if ((connection = (Connection) all.get(i)).getType().equals(circuitType)) {
        total = total.add(connection.getTotalValue());
      }
    }
    return total.setScale(0, BigDecimal.ROUND_UP).
        intValue();
  }

  /**
   * Row indexes refer to enabled connections in snapshot order; a row outside that list fails in
   * List.get. Port numbers are passed through each pole's getAdjustedIndex.
   */
  public final Object[] getConnectionRow(int row) {
    final Connection connection =
        (Connection) getEnabledConnections().get(row);
    final Connection2 fromPole =
        (Connection2) connection.getFromPole();
    final Connection2 toPole = (Connection2) connection.getToPole();
    final int fromPort = fromPole.getAdjustedIndex(connection.getFromPort());
    final int toPort = toPole.getAdjustedIndex(connection.getToPort());
    return new Object[] {
            connection.getName(),
              connection.getType(),
              BooleanValues.box(connection.isCommissioned()),
                  ((Connection2)connection.getFromPole()).getParentId(),
                  new Integer(fromPort),
                  ((Connection2)connection.getToPole()).getParentId(),
                  new Integer(toPort)};
  }

  public final boolean isModified() {
    return isDirty();
  }

  public final Connection2 findPort(final String deviceName,
                                    SectionKind circuitType) {
    return lookupPort(deviceName, circuitType);
  }

  private Connection2 lookupPort(final String deviceName,
                                 SectionKind circuitType) {
    refreshPorts();
    // The literal name "idu" returns the internal port regardless of circuit type.
    if (deviceName.equals("idu")) {
      return idu;
    }
    final Connection2[] ports = getAllPorts(true);
    for (int i = 0; ports != null && i < ports.length; i++) {
      if (ports[i].matches(deviceName, circuitType)) {
        return ports[i];
      }
    }
    return null;
  }

  /**
   * Runs only when the feature check is enabled; the partner controller is checked as primary when
   * partnered and primary, else as secondary, and a non-null message is shown as detail lines
   * followed by an empty line.
   */
  private void checkPanel() {
    if (featureSupport.isCheckEnabled()) {
      boolean fieldPartner = panel.isPartnered() && panel.isPrimary();
      final String message;
      if ( (message = messages3.check(panel.getItems2(),
          fieldPartner ? PortRole.primary : PortRole.secondary)) != null) {
        setDetailLines(new String[] {message, ""});
      }
    }
  }

  /**
   * True only when both ports are held by one and the same connection according to equals; a free
   * port on either side gives false.
   */
  public final boolean isConnected(Connection2 field, int port,
                                   Connection2 near, int farPort) {
    final Connection c1 = findConnectionOnPort(false, field, port);
    final Connection c2 = findConnectionOnPort(false, near, farPort);
    if (c1 == null || c2 == null) {
      return false;
    }
    return c1.equals(c2);
  }

  /**  {@inheritDoc} */
  public final boolean isEnabledConnected(Connection2 field, int port,
                                             Connection2 near, int farPort) {
    // Like isConnected but also requires that shared connection to be commissioned.
    final Connection c1 = findConnectionOnPort(false, field, port);
    final Connection c2 = findConnectionOnPort(false, near, farPort);
    if (c1 == null || c2 == null) {
      return false;
    }
    else if (c1.equals(c2) && c1.isCommissioned()) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Matching connections are collected first and deleted afterwards, so the store is not changed
   * while it is being iterated.
   */
  private void removeConnectionsFor(String name) {
    final String family = name;
    final CircuitModel circuitModel = this;
    final List toRemove = new ArrayList();
    for (final Iterator it = circuitModel.connections.iterator2(); it.hasNext();) {
      Connection test = (Connection) it.next();
      if ( (ContextId.same(family, test.getFromNode())) ||
          (ContextId.same(family, test.getToNode()))) {
        toRemove.add(test);
      }
    }
    for (final Iterator it = toRemove.iterator(); it.hasNext();) {
      Connection match = (Connection) it.next();
      deleteConnection(match);
      dirty = true;
    }
  }

  private void renameConnections(String oldName, String newName) {
    boolean changed = false;
    for (final Iterator it = connections.iterator2(); it.hasNext();) {
      Connection match = (Connection) it.next();
      // renameNode comes before the || so it runs on every connection even after an earlier one
      // already changed.
      changed = match.renameNode(oldName, newName) || changed;
    }
    // One RecreateAll event covers all renames, and it is fired only when at least one node name
    // changed.
    if (changed) {
      dirty = true;
      firePropertyChange(true, "RecreateAll",
                      null);
    }
  }

  /**
   * Network ports come first and placeholders follow; the placeholders are copied into a new list
   * before being added.
   */
  private Connection2[] getAllPorts(boolean logical) {
    refreshPorts();
    List results = new ArrayList();
    for (int i = 0; i < ports.length; i++) {
      results.add(ports[i]);
    }
    List exceptions = new ArrayList(pendingPorts);
    for (Iterator iter = exceptions.iterator(); iter.hasNext(); ) {
      results.add((Connection2)iter.next());
    }
    Connection2[] array = new Connection2[results.size()];
    return (Connection2[]) (Connection2[])
        results.toArray(array);
  }

  /**
   * Synchronized so that the version check, the rebuild and the version update happen together.
   */
  private synchronized void refreshPorts() {
    final boolean refresh = networkVersion != network.getFirstRange() ||
        networkVersion == -1;
    if (refresh) {
      final CircuitModel circuitModel = this;
      TimedControl[] chassis =
          network.getText();
      List result = new ArrayList();
      for (int i = 0; i < chassis.length; i++) {
        // Collecting the chassis ports also removes placeholders that now have a real port.
        circuitModel.collectPorts(chassis[i], result);
      }
      circuitModel.ports = (Connection2[]) (Connection2[])
          result.toArray(new Connection2[result.size()]);
      networkVersion = network.getFirstRange();
      clearPortCache();
      // When the store still holds inactive connections, the model is marked dirty and a full tree
      // rebuild is requested.
      if (connections.hasInactive()) {
        dirty = true;
        circuitModel.fireProperty("RecreateAll", null);
      }
    }
  }

  /**
   * Matches only the node id, so the first port of that id in port order is returned whatever its
   * type.
   */
  private Connection2 findPortById(final String chassisId) {
    refreshPorts();
    final Connection2[] ports = getAllPorts(true);
    for (int i = 0; i < ports.length; i++) {
      final Connection2 port;
      if ((port = (Connection2) ports[i]).getNodeId().equals(chassisId)) {
        return port;
      }
    }
    return null;
  }

  /**
   * Counters are refreshed on every pause, while a RefreshAll is sent only once per network
   * change.
   */
  protected final void onPause() {
    this.updateCounters();
    if (this.networkChanged) {
      this.networkChanged = false;
      sendRefreshAll();
    }
    super.onPause();
  }

  protected final void notifyManager() {
    this.checkPanel();
    super.notifyManager();
  }

  protected final void onReset() {
    super.onReset();
    this.dirty = false;
    this.sendRefreshAll();
    this.checkPanel();
  }

  /**
   * Leaving the screen forgets the dirty and loaded state and discards inactive connections from
   * the store.
   */
  protected final void onFinish() {
    super.onFinish();
    this.dirty = false;
    this.loaded = false;
    connections.removeInactive();
  }

  protected final void onEvent(final Attributes2 e) {
    Object source;
    // A module change only needs a refresh; a network change rebuilds ports, runs the partner
    // check when the screen is active and connected, and asks for a full rebuild without setting
    // the dirty flag.
    if ( (source = e.getSource()) == this.context) {
      sendRefreshAll();
    }
    else if (source == this.network) {
      this.networkChanged = true;
      this.refreshPorts();
      if (this.isActive6()) {
        if (this.isConnected()) {
          checkPanel();
        }
      }
      this.firePropertyChange(false, "RecreateAll", null);
    }
    else if (source == this.panel) {
      checkPanel();
    }

  }

  private void connectPoints(final String name, final Connection2 near,
                             final int localPort, final Connection2 far, final int farPort,
                             final boolean doCircuit) {
    // Both ends must be non-null and distinct; out-of-range port numbers are logged and still
    // used.
    Preconditions.checkNotNull(near, far);
    if (near.equals(far)) {
      throw new IllegalArgumentException();
    }
    warnIfPortOutOfRange(near, localPort);
    warnIfPortOutOfRange(far, farPort);
    // The occupancy test here reads the active snapshot, so a stored but inactive connection does
    // not count as occupying a port.
    final Connection nearConnection = findConnectionOnPort(true, near, localPort);
    final Connection farConnection = findConnectionOnPort(true, far, farPort);
    // Both ports already on the same connection: nothing is rebuilt and an event fires only if the
    // commissioning flag differs.
    if ((nearConnection != null && nearConnection == farConnection)) {
      // already synchronized ... but the commission status might need to change
      if (nearConnection.isCommissioned() != doCircuit) {
        nearConnection.setCommissioned(doCircuit);
        fireEvent("ChangeConnection", nearConnection);
      }
      return;
    }
    else if (nearConnection == null && farConnection == null) { // disconnected at both ends
      // Both ports free in the active view, but stored connections found through the port index
      // may still sit on them; those are deleted before the new one is added.
      final Connection nearC = findConnectionOnPort(false, near, localPort);
      final Connection farC = findConnectionOnPort(false, far, farPort);
      if (nearC != null) {
        deleteConnection(nearC);
      }
      if (farC != null) {
        deleteConnection(farC);
      }
    }

    // couple sides, if they both come from "nothing".
    if (nearConnection == null && farConnection == null) {
      if (!(assertionsDisabled || near.getSpec().getCategory().equals(far.getSpec().getCategory()))) {
        throw new AssertionError();
      }
      // The new connection is added with the disconnect option, so any remaining occupant of
      // either port is removed rather than making the add fail.
      addConnection(name, true, near.getSpec().getCategory(), doCircuit, near, localPort, far,
                    farPort, true, StatusCode.OK);
    }
    else if (nearConnection != null) { // connect toward far node
      // When one side already has a connection, that connection is redirected through reconnect to
      // the other port instead of a second one being created.
      reconnect(nearConnection.getFarEnd(near),
                nearConnection.getPort(near),
                nearConnection.getName(), near, localPort, far,
                farPort, doCircuit);
    }
    else { // connected toward far node
      reconnect(farConnection.getFarEnd(far),
                farConnection.getPort(far),
                farConnection.getName(), far, farPort, near,
                localPort, doCircuit);
    }
  }

  /**
   * includeVirtual chooses the lookup: true searches the active snapshot, false the store's index
   * by port number.
   */
  private boolean isPortConnected(boolean virtual, Connection2 connectable, int port) {
    return connectionAtPort(virtual, connectable, port) != null ? true : false;
  }

  /**
   * Returns the end that getNearEnd reports for the connectable on that port's connection, or null
   * when the port is free.
   */
  private Connection2 connectionAtPort(boolean includeVirtual,
                                       final Connection2 connectable, final int port) {
    Connection connection;
    if ((connection = findConnectionOnPort(includeVirtual, connectable,
                                           port)) != null) {
      return connection.getNearEnd(connectable);
    }
    return null;
  }

  private void sendRefreshAll() {
    fireProperty("RefreshAll", null);
  }

  /**
   * Fires an event with the dirty flag set to true.
   */
  private void fireEvent(final String propertyName,
      final Object newValue) {
    // Every edit event marks the model dirty before notifying listeners.
    dirty = true;
    fireProperty(propertyName, newValue);
  }

  /**
   * Fires an event with current dirty flag kept.
   */
  private void fireProperty(final String propertyName,
      final Object newValue) {
    // Cached port choices describe port use, so they are dropped before listeners run and
    // recomputed on their next request.
    final boolean currentDirty = isDirty();
    clearPortCache();
    firePropertyChange(currentDirty, propertyName, newValue);
  }

  private boolean isDirty() {
    return dirty ? true : false;
  }

  private void addConnection(String name, boolean isBound, SectionKind type,
                             boolean isGreen, Connection2 pole1, int pole1Port,
                             Connection2 pole2, int pole2Port, boolean disconnect,
                             StatusCode statusCode) {
    // Both poles must be distinct objects; with disconnect set, occupants of both ports are
    // deleted, otherwise any occupant makes the call throw IllegalArgumentException.
    Preconditions.checkArgument(pole1 != pole2);
    if (disconnect) {
      disconnectPort(pole1, pole1Port);
      disconnectPort(pole2, pole2Port);
    }
    else if (isPortInUse(pole1, pole1Port) || isPortInUse(pole2, pole2Port)) {
      String message = "isConnectablePortInUse(" + pole1 + ", " +
          pole1Port + ") = " + isPortInUse(pole1, pole1Port);
      message = "isConnectablePortInUse(" + pole2 + ", " +
          pole2Port + ") = " + isPortInUse(pole2, pole2Port);
      throw new IllegalArgumentException(
          "The specified ports are already in use!");
    }
    // An empty or null name becomes a default name from the counters; if "Unnamed circuit 3" and
    // "Unnamed circuit 7" exist the next is "Unnamed circuit 8", and auxiliary circuits number
    // separately.
    String poleName = (name != null && name.length() > 0) ? name :
        type ==
        SectionKind.AUXILIARY ? "Auxiliary circuit " + this.auxCounter :
        "Unnamed circuit " + this.unnamedCounter;
    // The connection is stored with the parent ids of both poles and their port numbers.
    final String pole1Name = ( (Connection2) pole1).getParentId();
    final String pole2Name = ( (Connection2) pole2).getParentId();

    final Connection newConnection =
        new Connection(poleName, isBound, type, isGreen,
                       pole1Name, pole1Port,
                       pole2Name, pole2Port, this, statusCode);
    connections.add(newConnection);
    // Counters are recomputed after the add so that a default name just used is not handed out
    // again.
    updateCounters();
    fireEvent("AddConnection", newConnection);
  }

  private Connection findConnectionOnPort(boolean includeVirtual,
                                          final Connection2 connectionPoint,
                                          final int portNumber) {
    // Only the stored connections indexed under this port number are scanned when virtual ones are
    // excluded, then each is checked against the port.
    final Iterator it = includeVirtual ?
            getSyncedConnections().iterator() :
            connections.getByKey(portNumber).iterator();
    while (it.hasNext()) {
      Connection connection;
      if (matches(connection = (Connection) it.next(), connectionPoint, portNumber)) {
        return connection;
      }
    }
    return null;
  }

  private void disconnectPort(final Connection2 connectionPoint, int port) {
    Connection occupyingConnection;
    if ( (occupyingConnection = findConnectionOnPort(false,
        connectionPoint, port)) != null) {
      deleteConnection(occupyingConnection);
    }
  }

  private boolean isPortInUse(final Connection2 connectionPoint, int port) {

    return findConnectionOnPort(false, connectionPoint, port) != null ? true : false;
  }

  private static void warnIfPortOutOfRange(final Connection2 conn2point,
      final int portNumber) {
    // Only logs to standard output; out-of-range port numbers still go ahead.
    if (!conn2point.isValidIndex(portNumber)) {
      System.out.println(
          "CircuitModel.ensurePortCapability Port " + portNumber +
          " is not within component " + conn2point.getDisplayName() +
          " capacity of " + conn2point.getPortCount());
    }
  }

  private static boolean matches(final Connection connection,
      final Connection2 connectionPoint,
      final int portNumber) {
    // A null argument yields false with assertions disabled and an AssertionError otherwise.
    if (connection == null || connectionPoint == null) {
      if (assertionsDisabled) {
        return false;
      }
      else {
        throw new AssertionError(
            "isPointInCircuitConnection() false because parameter is null! connection: " +
            connection + ", connectable: " + connectionPoint);
      }
    }
    // True when the port sits at the from pole with the from port number, or at the to pole with
    // the to port number; the same number at the wrong pole does not match.
    boolean result = ( (connectionPoint.equals(connection.getFromPole())) &&
                      connection.getFromPort() ==
                      portNumber) ||
        ( (connectionPoint.equals(connection.getToPole())) &&
         connection.getToPort() == portNumber);
    return result;
  }

  /** Deletes a circuit connection. */
  private void deleteConnection(Connection connectionPoint) {
    // Counters and the RemoveConnection event only follow an actual removal, so deleting an absent
    // connection fires nothing.
    if (connections.remove(connectionPoint)) {
      updateCounters();
      fireEvent("RemoveConnection", connectionPoint);
    }
    // With assertions enabled, the port index must no longer hold the connection after removal.
    if (!(assertionsDisabled || !connections.containsIndexed(connectionPoint))) {
      throw new AssertionError();
    }
  }

  /** Recomputes the next numbers used for default circuit names. */
  private void updateCounters() {
    this.unnamedCounter = countNamedSuffix("Unnamed circuit ") + 1;
    this.auxCounter = countNamedSuffix("Auxiliary circuit ") + 1;
  }

  /**
   * Returns the largest number following the prefix, or 0; names like "Unnamed circuit x" whose
   * suffix does not parse are skipped.
   */
  private int countNamedSuffix(String prefix) {
    int max = 0;
    for (final Iterator it = connections.iterator2(); it.hasNext(); ) {
      Connection connection;
      String name;
      if ((name = (connection = (Connection)it.next()).getName()).startsWith(
          prefix)) {
        try {
          max = Math.max( max,
                         Integer.parseInt(name.substring(prefix.length())));
        }
        catch (NumberFormatException e) {}
      }
    }
    return max;
  }

  /**
   * Filters the active snapshot down to connections that report isActive, in snapshot order.
   */
  private List getEnabledConnections() {
    final List enabled = new ArrayList();

    for (final Iterator it = getSyncedConnections().iterator(); it.hasNext(); ) {
      final Connection conn;
      if ((conn = (Connection) it.next()).isActive()) {
        enabled.add(conn);
      }
    }
    return enabled;
  }

  public final int getAvailableCapacity() {
    final List all = getSyncedConnections();
    final TerminalModule[] matrices =
        network.getComboBoxModel();
    int avail = 0;
    // Each ring-type module adds its ring port count, and each tributary connection with a ring
    // end takes one away; two modules of 4 ring ports and 3 such connections give 8 − 3 = 5, and a
    // negative result is reported as 0.
    for (int i = 0; i < matrices.length; i++) {
      if (matrices[i].getParent2().isRingType()) {
        avail += matrices[i].getRange(ConnectionType.RING).getPortCount();
      }
    }
    Connection connection;
    for (int i = 0; i < all.size(); i++) {
      if ( (connection = (Connection) all.get(i)).getType().equals(
          SectionKind.TRIBUTARY) &&
          (connection.getFromPole().getSpec().equals(ConnectionType.RING) ||
           connection.getToPole().getSpec().equals(ConnectionType.RING))) {
        avail--;
      }
    }
    return (avail > 0 ? avail : 0);
  }

  private wmt.common.framework.Element2 findComponent(String id) {
    // Looks the component up through the network panel by its id.
    return network.setMessage(id.toString());
  }

  /** Migrate all items using the old protection to the new protection */
  public final void unmerge(ContextId oldProt, ContextId newPrimary,
      ContextId newSecondary) {
    final String message = "migrate break protection - from prot: " + oldProt +
          ", to primary: " + newPrimary + " and secondary: " + newSecondary;
    // Connections already on the new primary and secondary are removed before the old protection's
    // connections are renamed to the primary's base, so the renamed ones do not sit beside old
    // ones under that name.
    setUpdating(true);
    removeConnectionsFor(newPrimary.getName());
    removeConnectionsFor(newSecondary.getName());
    renameConnections(oldProt.getName(),
        newPrimary.getBase());
    setUpdating(false);
  }

  /** Create new protection from a primary and a secondary */
  public final void merge(ContextId primary, ContextId secondary,
                             ContextId newProt) {
    final String message = "migrate create protection - from primary: " + primary +
          " and secondary: " + secondary + ", to prot: " + newProt;
    setUpdating(true);
    // The primary's connections move to the new protection's name first; the secondary's
    // connections are then removed.
    renameConnections(primary.getBase(), newProt.getName());
    removeConnectionsFor(secondary.getBase());
    setUpdating(false);
  }

  /** Change protection from the old to the new one */
  public final void transfer(ContextId oldProt,
                                ContextId newProt) {
    final String message = "migrate change protection - from old: " + oldProt +
          ", to new: " + newProt;
    setUpdating(true);
    renameConnections(oldProt.getName(),
        newProt.getName());
    setUpdating(false);
  }

  /** Disconnects those of the given connections that link component to item. */
  public final void reassignConnections(final Connection[] subArray,
                                        final Connection2 component, final Connection2 item) {
    // Each given connection whose other end is item is removed from component's port by its port
    // number on component; each removal searches the store again.
    final Connection[] connections = subArray;
    int i;
    setUpdating(true);
    for (i = 0; i < connections.length; i++) {
      final Connection connection;
      if ((connection = connections[i]).getNearEnd(component).equals(item)) {
        disconnect(component, component.getSpec(), connection.getPort(component));
      }
    }
    setUpdating(false);
  }

  public final boolean supportsType(SectionKind type) {
    return featureSupport.accepts(type);
  }

  public final boolean areConnected(final Connection2 near, final Connection2 far) {
    // With assertions enabled, asking whether a port is connected to itself throws AssertionError.
    if (!assertionsDisabled) {
      if (near == far) {
        throw new AssertionError();
      }
    }
    final Connection[] connections = getConnectionsFor(near);
    for (int i = 0; i < connections.length; i++) {
      Connection connection;
      // True as soon as any connection of near has far as a pole, whatever the port numbers.
      if ((connection = connections[i]).hasPole(far)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The circuit tree's nodes ask their circuit model for the problems of a connection.
   */
  public final AlarmSet convert(Object object) {
    return validate(object);
  }
}
