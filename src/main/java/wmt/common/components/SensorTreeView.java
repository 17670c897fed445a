/*
 * Exposes an alarm tree model filled from an event catalog, keeps it in step with a sensor model,
 * and offers help lookup per alarm. When its dependants become ready, it loads the tree once and
 * listens to the sensor model until stopped. It registers the tree's items with the sensor model
 * whenever that model is active. It reports itself active only after loading and while both
 * dependants were active at the last check. The navigation methods walk the tree in preorder to
 * list, find the next, or find the previous node whose alarm is dirty.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import unnamed.ComponentCache;
import unnamed.ItemState;
import unnamed.Preconditions;

import wmt.common.app.HelpSubsystem;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.StateListener;

public class SensorTreeView extends LifecycleComponent implements TreeView, StateListener {
    /**
     * Created empty by clearRegistrations, so a subclass overriding that method decides the model.
     */
    protected wmt.common.framework.ItemTreeModel treeModel;
    private EventCatalog eventSource = null;
    private wmt.common.sensormodels.SensorModel sensorModel = null;
    /**
     * Set after the first load from the catalog; cleared on shutdown so the next ready loads
     * again.
     */
    private boolean loaded = false;
    /**
     * Whether the catalog and the sensor model were both active at the last updateState.
     */
    private boolean ready = false;
    private HelpSubsystem helpSubsystem = null;

    public SensorTreeView(wmt.common.framework.Descriptor descriptor, ComponentCache cache, EventCatalog eventSource, wmt.common.sensormodels.SensorModel sensorModel) {
        super(descriptor);
        Preconditions.check(eventSource, sensorModel);
        initialize();
        // Runs in the constructor before the dependants are assigned, so an override must not rely
        // on them.
        clearRegistrations();
        this.eventSource = eventSource;
        this.sensorModel = sensorModel;
        addDependant(this.eventSource, false);
        addDependant(this.sensorModel, false);
        helpSubsystem = wmt.common.app.HelpManager.getHelpSubsystem(cache);
    }

    public final TreeModel getText() {
        assert treeModel != null;
        return treeModel;
    }

    public final void getComboBoxModel() {
        treeModel.refreshAll();
        notifyUpdate();
    }

    public boolean isActive6() {
        return loaded && ready;
    }

    protected final void onShutdown() {
        loaded = false;
    }

    protected void clearRegistrations() {
        treeModel = new wmt.common.framework.ItemTreeModel();
    }

    protected void onDependantsReady() {
        boolean updated = false;
        // The load runs only the first time after construction or shutdown; updated then tells
        // updateState to refresh the whole tree.
        if(!loaded) {
            eventSource.getItems2().copyFrom(treeModel);
            loaded = true;
            updated = true;
        }
        // Undone by removeListener in onStopped.
        sensorModel.addListener(this);
        updateState(updated);
        super.onDependantsReady();
    }

    protected final void releaseDependants() {
        notifyManager();
        refreshState();
    }

    protected final void onStopped() {
        sensorModel.removeListener(this);
    }

    protected final void notifyManager() {
        treeModel.nodeChanged((TreeNode)treeModel.getRoot());
    }

    public final void onChange(wmt.common.framework.Attributes2 event) {
        // Only events from the sensor model count; the root is then reported as changed so tree
        // views update it.
        if(event.getSource() == sensorModel) {
            updateState(false);
            notifyManager();
        }
    }

    public final boolean isExpanded(Object row) {
        wmt.common.framework.AlarmTreeNode node = (wmt.common.framework.AlarmTreeNode)row;
        // Casts the row to AlarmTreeNode and answers whether the help set has a topic for its
        // alarm's event id.
        return helpSubsystem.doesTopicIdExist(node.getAlarm().getEventId());
    }

    public final boolean getItems() {
        return helpSubsystem.doesHelpSetExist();
    }

    public final void expand(Object row) {
        // Without a help set, a warning is shown instead of the topic.
        if(helpSubsystem.doesHelpSetExist()) {
            wmt.common.framework.AlarmTreeNode node = (wmt.common.framework.AlarmTreeNode)row;
            helpSubsystem.showEventOID(node.getAlarm().getEventId());
        } else {
            helpSubsystem.showWarningMessage();
        }
    }

    private void updateState(boolean firstTime) {
        boolean courseUpdated = false;
        // Example: with the catalog active but the sensor model not yet active, ready is false, so
        // isActive6 stays false even after loading.
        boolean newReadyState = eventSource.isActive6() && sensorModel.isActive6();
        if(ready != newReadyState) {
            ready = newReadyState;
            courseUpdated = true;
        }
        // Each tree item is added to the sensor model, which must also be a SeverityProvider, or
        // the cast throws.
        if(sensorModel.isActive6()) {
            ItemState items[] = treeModel.getItems();
            for(int i = 0; i < items.length; i++) {
                ((wmt.common.sensormodels.SeverityProvider) sensorModel).addItem(items[i]);
            }

            // On the first load, the whole tree is refreshed, which also notifies listeners.
            if(firstTime) {
                getComboBoxModel();
            }
            courseUpdated = true;
        }
        // Listeners hear of a change only on a ready flip or while the sensor model is active.
        if(courseUpdated) {
            notifyUpdate();
        }
    }

    protected boolean isNodeEnabled(TreeNode node) {
        if(!(node instanceof wmt.common.framework.AlarmTreeNode)) {
            return false;
        }
        ItemState origin;
        // A node counts as enabled only if it carries an alarm that is dirty; other node types and
        // nodes without an alarm do not.
        if((origin = ((wmt.common.framework.AlarmTreeNode)node).getAlarm()) != null && origin.isDirty()) {
            return true;
        } else {
            return false;
        }
    }

    public final TreePath[] getItems2() {
        ArrayList list = new ArrayList(0);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
        // A preorder walk, so the paths follow the tree from top to bottom; with no enabled node,
        // the array is empty.
        for(Enumeration nodes = root.preorderEnumeration(); nodes.hasMoreElements();) {
            TreeNode node = (TreeNode)nodes.nextElement();
            if(isNodeEnabled(node)) {
                list.add(new TreePath(treeModel.getPathToRoot(node)));
            }
        }

        TreePath paths[] = new TreePath[list.size()];
        for(int k = 0; k < list.size(); k++) {
            paths[k] = (TreePath)list.get(k);
        }

        return paths;
    }

    // Path of the first enabled node after the given one (or from the start if null).
    public final TreePath convert(Object object) {
        TreePath first = null;
        // With no start node, the search begins at once; otherwise nodes are passed over up to and
        // including the start node.
        boolean skip = object == null;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
        for(Enumeration nodes = root.preorderEnumeration(); nodes.hasMoreElements();) {
            wmt.common.framework.AlarmTreeNode node;
            // Every node, the root included, is cast to AlarmTreeNode.
            if((node = (wmt.common.framework.AlarmTreeNode)nodes.nextElement()) == null) {
                continue;
            }
            if(!skip && node.equals(object)) {
                skip = true;
                continue;
            }
            // Example: in preorder root, a, b, c with a and c enabled, convert(a) returns the path
            // to c; a start node not in the tree gives null.
            if(skip && isNodeEnabled(node)) {
                first = new TreePath(treeModel.getPathToRoot(node));
                break;
            }
        }

        return first;
    }

    // Path of the last enabled node before the given one (or in the whole tree if null).
    public final TreePath getPathForRow(Object object) {
        TreePath last = null;
        boolean skip = object == null;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
        for(Enumeration nodes = root.preorderEnumeration(); nodes.hasMoreElements();) {
            wmt.common.framework.AlarmTreeNode node;
            if((node = (wmt.common.framework.AlarmTreeNode)nodes.nextElement()) == null) {
                continue;
            }
            // Stops at the start node, so last holds the closest enabled node before it; a start
            // node not in the tree gives the last enabled node overall. Example: in root, a, b, c
            // with a and c enabled, getPathForRow(c) returns the path to a.
            if(!skip && node.equals(object)) {
                break;
            }
            if(isNodeEnabled(node)) {
                last = new TreePath(treeModel.getPathToRoot(node));
            }
        }

        return last;
    }
}
