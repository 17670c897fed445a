/*
 * Keeps one PortTreeModel per Connection2, built on first request, and keeps the cached models in
 * step with the CircuitModel given at construction. Update events from that model reach onEvent as
 * key/value pairs. An add, remove, change or move key is forwarded to every cached model whose
 * concerns test accepts the connection, while the refresh and recreate keys refresh or drop all
 * models. Once an event from the model has been handled, notifyUpdate is called. A model dropped
 * from the cache gets no further updates from here, so callers fetch a new one through
 * getConnection.
 */
package wmt.common.app;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.CircuitModel;
import unnamed.GuardedTreeSelectionModel;
import unnamed.Preconditions;
import unnamed.ServiceBinding;

import wmt.common.components.PortTreeModel;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class ConnectionRegistry extends LifecycleComponent {
    private final CircuitModel model;
    private final Map connectionMap;
    /**
     * Set when assertions are disabled for this class; each AssertionError below is thrown only
     * when assertions are enabled.
     */
    private static final boolean assertionsDisabled = !ConnectionRegistry.class.desiredAssertionStatus();

    public ConnectionRegistry(final CircuitModel circuitModel, final Descriptor descriptor) {
        super(descriptor);
        this.connectionMap = new HashMap();
        Preconditions.requireNonNull(circuitModel);
        this.model = circuitModel;
        // These casts require the model to also be an ActivityReporter and a ConnectionHandler;
        // otherwise construction throws ClassCastException.
        this.addChild((ActivityReporter) this.model);
        this.addDependant((ConnectionHandler) this.model);
    }

    // Returns the cached model for the connection, creating it on first use
    public final PortTreeModel getConnection(final Connection2 connection2) {
        Preconditions.requireNonNull(connection2);
        // Keys are looked up by equals and hashCode, so equal Connection2 values share one model.
        if (!this.connectionMap.containsKey(connection2)) {
            this.connectionMap.put(connection2, new PortTreeModel(this.model, connection2));
        }
        return (PortTreeModel) this.connectionMap.get(connection2);
    }

    /**
     * Builds and caches the model as a side effect if none exists yet.
     */
    public final GuardedTreeSelectionModel getConnectionStatus(final Connection2 connection2) {
        return this.getConnection(connection2).getSelectionModel();
    }

    @Override
    protected final void onEvent(final Attributes2 attributes2) {
        final Object source;
        // Events from any other source are ignored and do not reach notifyUpdate.
        if ((source = attributes2.getSource()) != this.model) {
            return;
        }
        final int size;
        // An event with no entries clears the whole cache, the same as RecreateAll.
        if ((size = attributes2.size()) <= 0) {
            this.releaseDependants();
        } else {
            // Entries are applied in index order, so an add followed by a change for one
            // connection reaches the models in that order.
            for (int i = 0; i < size; ++i) {
                final String key = attributes2.getKey(i);
                final Object value = attributes2.getValue(i);
                final String str = key;
                // With assertions disabled, a null key fails instead with NullPointerException at
                // equals.
                if (!ConnectionRegistry.assertionsDisabled && str == null) {
                    throw new AssertionError();
                }
                if (str.equals("AddConnection")) {
                    this.addConnection((Connection) value);
                } else if (str.equals("RemoveConnection")) {
                    this.removeConnection((Connection) value);
                } else if (str.equals("ChangeConnection")) {
                    this.changeConnection((Connection) value);
                } else if (str.equals("ConnectionMove")) {
                    // The binding's service is the connection passed to concerns; handler, rank
                    // and weight go to onPortChanged unchanged.
                    final ServiceBinding serviceBinding = (ServiceBinding) value;
                    this.moveConnection(serviceBinding.service, serviceBinding.handler, serviceBinding.rank, serviceBinding.weight);
                } else if (str.equals("RefreshAll")) {
                    // Keeps the cached models and asks each one to refresh all its nodes.
                    this.clearRegistrations();
                } else if (str.equals("RecreateAll")) {
                    // Drops every cached model; the next getConnection call builds a new one.
                    this.releaseDependants();
                } else if (!ConnectionRegistry.assertionsDisabled) {
                    throw new AssertionError("Unknown update" + str);
                }
            }
        }
        this.notifyUpdate();
    }

    /**
     * Only models whose concerns test accepts the connection are changed; HashMap values are
     * visited in no fixed order, as in the three loops below.
     */
    private void addConnection(final Connection connection) {
        if (connection == null && !ConnectionRegistry.assertionsDisabled) {
            throw new AssertionError();
        }
        final Iterator iterator = this.connectionMap.values().iterator();
        while (iterator.hasNext()) {
            final PortTreeModel portTreeModel;
            if ((portTreeModel = (PortTreeModel) iterator.next()).concerns(connection)) {
                portTreeModel.addItem(connection);
            }
        }
    }

    private void moveConnection(final Connection connection, final Connection2 connection2, final int n, final int n2) {
        if (connection == null && !ConnectionRegistry.assertionsDisabled) {
            throw new AssertionError();
        }
        final Iterator iterator = this.connectionMap.values().iterator();
        while (iterator.hasNext()) {
            final PortTreeModel portTreeModel;
            if ((portTreeModel = (PortTreeModel) iterator.next()).concerns(connection)) {
                portTreeModel.onPortChanged(connection, connection2, n, n2);
            }
        }
    }

    private void changeConnection(final Connection connection) {
        if (connection == null && !ConnectionRegistry.assertionsDisabled) {
            throw new AssertionError();
        }
        final Iterator iterator = this.connectionMap.values().iterator();
        while (iterator.hasNext()) {
            final PortTreeModel portTreeModel;
            if ((portTreeModel = (PortTreeModel) iterator.next()).concerns(connection)) {
                portTreeModel.refreshNode(connection);
            }
        }
    }

    private void removeConnection(final Connection connection) {
        if (connection == null && !ConnectionRegistry.assertionsDisabled) {
            throw new AssertionError();
        }
        final Iterator iterator = this.connectionMap.values().iterator();
        while (iterator.hasNext()) {
            final PortTreeModel portTreeModel;
            if ((portTreeModel = (PortTreeModel) iterator.next()).concerns(connection)) {
                portTreeModel.removeItem(connection);
            }
        }
    }

    private void clearRegistrations() {
        final Iterator iterator = this.connectionMap.values().iterator();
        while (iterator.hasNext()) {
            ((PortTreeModel) iterator.next()).refreshNodes();
        }
    }

    private void releaseDependants() {
        this.connectionMap.clear();
    }
}
