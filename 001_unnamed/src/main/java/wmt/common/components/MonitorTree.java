package wmt.common.components;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import unnamed.ItemState;

import wmt.common.framework.BooleanStateModel;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.ItemTreeModel;
import wmt.common.framework.LifecycleComponent;

/**
 * The alarm tree of one device whose nodes are switched on and off: each switch is told to the
 * selection handlers, and a set of alarm actions can be applied to the switches.
 */
public class MonitorTree extends LifecycleComponent {

    /** Hears every switch node of the tree. */
    final ActionListener updater = new DeviceActionListener(this);

    private final RouteTreeBuilder treeModel = new RouteTreeBuilder(this);
    private final List handlers = new ArrayList();

    public MonitorTree(final Descriptor descriptor) {
        super(descriptor);
    }

    public final ItemTreeModel getTreeModel() {
        return treeModel;
    }

    /** Adds an alarm to the tree as a switch node, after its parent. */
    public final void addItem(final ItemState item) {
        treeModel.addItem(item);
    }

    /** Switches on exactly the nodes of the given events. */
    public final void applyValues(final EventDescriptor[] events) {
        treeModel.applyValues(events);
    }

    /** The paths from the root to every node that is switched on. */
    public final TreePath[] getPaths() {
        final List paths = new ArrayList();
        final Object root = treeModel.getRoot();
        if (root instanceof DefaultMutableTreeNode) {
            for (Enumeration nodes = ((DefaultMutableTreeNode) root).depthFirstEnumeration(); nodes.hasMoreElements();) {
                final Object node = nodes.nextElement();
                if (node instanceof BooleanStateModel && ((BooleanStateModel) node).getState()) {
                    paths.add(new TreePath(((BooleanStateModel) node).getPath()));
                }
            }
        }
        return (TreePath[]) paths.toArray(new TreePath[paths.size()]);
    }

    public final synchronized void addHandler(final SelectionListener2 handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public final synchronized void removeHandler(final SelectionListener2 handler) {
        handlers.remove(handler);
    }

    /** Tells the selection handlers that a switch node changed its state. */
    final void deviceStateChanged(final BooleanStateModel switchModel) {
        final SelectionEvent event = new SelectionEvent(this, switchModel.getAlarm().getItem(), switchModel.getState());
        final Object[] listeners;
        synchronized (this) {
            listeners = handlers.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            ((SelectionListener2) listeners[i]).selectionChanged(event);
        }
    }
}
