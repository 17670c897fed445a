/*
 * An alarm tree whose model, a RouteTreeBuilder made with this tree, consists of switch nodes.
 * Each switch change comes back through deviceStateChanged and goes out as a SelectionEvent to the
 * registered handlers. applyValues hands event descriptors to the builder, and isNodeEnabled
 * counts only switched-on nodes.
 */
package wmt.common.components;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import unnamed.ComponentCache;

import wmt.common.framework.BooleanStateModel;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.ItemTreeModel;

/**
 * The alarm tree of one device whose nodes are switched on and off: each switch is told to the
 * selection handlers, and a set of alarm actions can be applied to the switches. It is built like
 * the plain alarm tree, from the used alarm definitions and the alarm status, with switch nodes.
 */
public class MonitorTree extends SensorTreeView {

    /** Hears every switch node of the tree. */
    final ActionListener updater = new DeviceActionListener(this);

    private final List handlers = new ArrayList();

    public MonitorTree(final EventCatalog eventSource, final ComponentCache cache,
            final wmt.common.sensormodels.SensorModel sensorModel, final Descriptor descriptor) {
        super(descriptor, cache, eventSource, sensorModel);
    }

    /** The tree is made of switch nodes, which report to this tree. */
    protected void clearRegistrations() {
        // Every call replaces the model with a new builder, dropping the nodes and switch states
        // of the old one.
        treeModel = new RouteTreeBuilder(this);
    }

    public final ItemTreeModel getTreeModel() {
        return treeModel;
    }

    /** Switches on exactly the nodes of the given events. */
    public final void applyValues(final EventDescriptor[] events) {
        ((RouteTreeBuilder) treeModel).applyValues(events);
    }

    /** The paths from the root to every node that is switched on. */


    protected boolean isNodeEnabled(final TreeNode node) {
        // Any node that is not a switch node counts as disabled.
        return node instanceof BooleanStateModel && ((BooleanStateModel) node).getState();
    }

    public final synchronized void addHandler(final SelectionEventListener handler) {
        // A handler equal to one already held is ignored, so adding it twice still gives one
        // notification per change.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public final synchronized void removeHandler(final SelectionEventListener handler) {
        handlers.remove(handler);
    }

    /** Tells the selection handlers that a switch node changed its state. */
    final void deviceStateChanged(final BooleanStateModel switchModel) {
        // The event carries this tree, the item of the switch's alarm and the switch's new state.
        final SelectionEvent event = new SelectionEvent(this, switchModel.getAlarm().getItem(), switchModel.getState());
        final Object[] listeners;
        // The list is copied under the lock and handlers are called outside it, so a handler may
        // add or remove handlers while it is being notified.
        synchronized (this) {
            listeners = handlers.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            ((SelectionEventListener) listeners[i]).selectionChanged(event);
        }
    }
}
