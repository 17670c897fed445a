/*
 * Builds tree nodes that each carry a boolean state and report actions to the owning MonitorTree's
 * updater, then sets those states from a list of events. applyValues turns every node off, then
 * turns on each node whose key equals an event id. Event ids with no node are skipped.
 */
package wmt.common.components;

import java.util.Collection;

import javax.swing.tree.MutableTreeNode;

import unnamed.ItemState;

import wmt.common.framework.BooleanStateModel;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.ItemTreeModel;

final class RouteTreeBuilder extends ItemTreeModel {

    private MonitorTree source;

    // The byte parameter only distinguishes this constructor from the package-private one.
    private RouteTreeBuilder(MonitorTree tree, byte marker) {
        super();
        source = tree;
    }

    protected final MutableTreeNode createNode(ItemState item) {
        BooleanStateModel node = new BooleanStateModel(item, false);
        node.addActionListener(source.updater);
        return node;
    }

    public final void applyValues(EventDescriptor[] events) {
        // Clearing first means any node not named by the events ends up false.
        for (BooleanStateModel node : (Collection<BooleanStateModel>) nodesByKey.values()) {
            node.setState(false);
        }
        for (int i = 0; i < events.length; i++) {
            if (nodesByKey.containsKey(events[i].getEventId())) {
                ((BooleanStateModel) nodesByKey.get(events[i].getEventId())).setState(true);
            }
        }
    }

    RouteTreeBuilder(MonitorTree tree) {
        this(tree, (byte) 0);
    }

}
