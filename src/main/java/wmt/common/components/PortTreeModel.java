package wmt.common.components;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import unnamed.ArgumentChecks;
import unnamed.CircuitModel;
import unnamed.Value;
import unnamed.FlaggedArray;
import unnamed.GuardedTreeSelectionModel;
import unnamed.Index;
import unnamed.IndexedValueSource;
import unnamed.TreeDataModel;
import unnamed.ViewMode;

import wmt.common.framework.PortOption;
import wmt.common.framework.Connection2;
import wmt.common.framework.Connection;

/**
 * Tree model of the ports of a circuit, grouped by the circuit at the far end
 * of each connection.
 */
public final class PortTreeModel
    extends DefaultTreeModel
    implements IndexedValueSource, TreeDataModel
{
    /**
     * The pole whose ports this tree shows; every connection is placed by its port on this pole.
     */
    private final Connection2 circuit;
    /**
     * Group node per far-end pole, so each connected circuit gets one group.
     */
    private final Map groupNodes = new HashMap();
    /**
     * Placeholder node per free port number, removed while a connection occupies that port.
     */
    private final Map portNodes = new HashMap();
    /**
     * Tree node per connection; a connection is either a ComponentTreeNode or a DataPortComponent.
     */
    private final Map nodesByItem = new HashMap();
    /**
     * Group holding the unallocated port placeholders; it is attached to the root only when the
     * pole has ports.
     */
    private DefaultMutableTreeNode rootGroup;
    private final CircuitModel network;
    private final GuardedTreeSelectionModel selectionModel = new GuardedTreeSelectionModel();

    /**
     * Builds the tree in order: clear, add free ports, then add connections, which take their
     * ports back out of the free list.
     */
    public PortTreeModel(CircuitModel network, Connection2 circuit)
    {
        super(new DefaultMutableTreeNode(circuit));
        ArgumentChecks.requireBothNonNull(network, circuit);

        this.circuit = circuit;
        this.network = network;

        reset();
        // Port placeholders are only built when the network supports this pole's category;
        // otherwise only connection groups appear.
        if (this.network.supportsType(this.circuit.getSpec().getCategory()))
        {
            rebuildGroups(this.circuit);
        }
        loadItems();
        // One structure-changed event covers everything built above, instead of per-insert updates
        // mattering to listeners.
        fireAllChanged();
    }

    /**
     * True when either end of the connection is this model's pole.
     */
    public boolean concerns(Connection updatedCircuit)
    {
        return (updatedCircuit.getFromPole().equals(circuit)
                || updatedCircuit.getToPole().equals(circuit));
    }

    /**
     * Reports every child of the root as changed so views drop any cached layout.
     */
    private void fireAllChanged()
    {
        // Trigger model reset.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
        int [] indexes = new int[root.getChildCount()];
        Object [] children = new Object[indexes.length];
        for (int i = 0; i < indexes.length; i++)
        {
            indexes[i] = i;
            children[i] = root.getChildAt(i);
        }
        fireTreeStructureChanged(root, getPathToRoot(root), indexes, children);
    }

    private void reset()
    {
        portNodes.clear();
        nodesByItem.clear();
        groupNodes.clear();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
        root.removeAllChildren();
        rootGroup = new PortGroupNode(this.circuit);
    }

    /**
     * Attaches the unallocated group and fills it with one placeholder per port, from 1 up to the
     * port count; with zero ports nothing is attached.
     */
    private void rebuildGroups(Connection2 pole)
    {
        int portCount = pole.getPortCount();
        if (portCount > 0)
        {
            insertSorted(rootGroup, (DefaultMutableTreeNode) getRoot());
            // Ports are numbered from 1.
            for (int port = 1; port <= portCount; port++)
            {
                addPortNode(port);
            }
        }
    }

    private void loadItems()
    {
        Connection [] itemsOnCircuit = network.getConnectionsFor(circuit);
        for (int i = 0; i < itemsOnCircuit.length; i++)
        {
            addItem(itemsOnCircuit[i]);
        }
    }

    public void refreshNodes()
    {
        for (Iterator it = nodesByItem.values().iterator(); it.hasNext();)
        {
            Object item = it.next();
            if (item instanceof ComponentTreeNode || item instanceof DataPortComponent)
                nodeChanged((TreeNode) item);
            else
                assert false : "Unknown node! "+item;
        }
    }

    /**
     * When this pole's port moved, the old port becomes occupied-free and the new one loses its
     * placeholder; the connection row is redrawn either way.
     */
    public void onPortChanged(Connection updatedCircuit,
                              Connection2 pole,
                              int oldPortIndex, int newPortIndex)
    {
        if (pole.equals(circuit))
        {
            removePortNode(newPortIndex);
            addPortNode(oldPortIndex);
        }
        refreshNode(updatedCircuit);
    }

    /**
     * The connection must already be in the tree; an unknown one reaches nodeChanged with null.
     */
    public void refreshNode(Connection item)
    {
        final TreeNode valueNode = (TreeNode) nodesByItem.get(item);
        assert (valueNode != null);
        nodeChanged(valueNode);
    }

    /**
     * Places a connection under the group of its far-end pole, creating that group on first use
     * and hiding the port placeholder it now occupies.
     */
    public void addItem(final Connection item)
    {
        ArgumentChecks.requireNonNull(item);

        // All items added to the tree affect the ports changed.
        // If the new nodes 'masks' a slot, ensure it is not displayed.
        final int placementPort = item.getPort(circuit);

        // Ensure no phantom port item is hiding us!
        removePortNode(placementPort);

        // Find the connection group to put the item in...
        final Connection2 attachedCircuit = item.getNearEnd(circuit);
        DefaultMutableTreeNode group = null;
        if (groupNodes.containsKey(attachedCircuit))
            group = (DefaultMutableTreeNode) groupNodes.get(attachedCircuit);
        else
        {
            group = new PortGroupNode(circuit, attachedCircuit);
            insertSorted(group, (DefaultMutableTreeNode) getRoot());
            groupNodes.put(attachedCircuit, group);
        }
        // We have the group to bind to, create the node and bind it.
        final DefaultMutableTreeNode itemNode;

        // Disabled connections show as a plain labelled data port rather than an editable
        // component node.
        if (item.isDisabled())
        {
            // Raw, unbound data.
            itemNode = new DataPortComponent(
                new PortOption(placementPort,
                               "Aux port " + placementPort + " carrying " + ViewMode.NMS + " data"));
        }
        else
        {
            // canonical view model.
            itemNode = new ComponentTreeNode(item, circuit, network);
        }
        insertSorted(itemNode, group);
        // Registered so refreshNode and removeItem can find the node later; a second add of the
        // same connection replaces the lookup entry but not the first node.
        nodesByItem.put(item, itemNode);
    }

    /**
     * Drops the placeholder for a port if one is shown; does nothing for a port without one.
     */
    private void removePortNode(int newPort)
    {
        // Ensure no phantom port item is hiding us!

        Integer placementPort = new Integer(newPort);
        MutableTreeNode portNode = (MutableTreeNode) portNodes.get(placementPort);
        if (portNode != null)
        {
            removeNodeFromParent(portNode);
            portNodes.remove(placementPort);
        }
    }

    /**
     * Unknown connections are ignored. Otherwise the node goes, an emptied group for a far-end
     * pole goes too, and the port gets its placeholder back.
     */
    public void removeItem(Connection item)
    {
        ArgumentChecks.requireNonNull(item);
        MutableTreeNode node = (MutableTreeNode) nodesByItem.get(item);
        if (node == null)
            return;
        TreeNode parent = node.getParent();
        removeNodeFromParent(node);
        nodesByItem.remove(item);
        if (parent.getChildCount() == 0)
        {
            assert (parent instanceof PortGroupNode) : "Expected tree group node was: "
            + parent.getClass().toString();

            PortGroupNode group = (PortGroupNode) parent;
            // isActive is true only for the unallocated group, so that group stays even when
            // empty.
            if (group.isActive() == false)
            {
                // Remove the redundant empty group node!
                removeNodeFromParent(group);
                groupNodes.remove(group.getAllocated());
            }
        }
        // The port is free again, show it as an unallocated port.
        addPortNode(item.getPort(circuit));
    }

    /**
     * Handles selection shifting.
     * <ul>
     * <li>If the removed node is selected and is the only child of its parent,
     * the parent becomes selected.</li>
     * <li>If the removed node is selected and has siblings, the next sibling
     * becomes selected, or the previous one when the node is the last child.</li>
     * <li>Otherwise the selection is left unchanged.</li>
     * </ul>
     */
    public void removeNodeFromParent(MutableTreeNode node)
    {
        // Chooses the selection to restore before the node is detached, because index and sibling
        // lookups need the node still in place.
        TreePath resultingSelection = selectionModel.getSelectionPath();
        if (resultingSelection == null || node != resultingSelection.getLastPathComponent())
        {
            // Unchanged selection.
        }
        else if (node.getParent().getChildCount() == 1)
        {
            // Attempt to select parent.
            resultingSelection = resultingSelection.getParentPath();
        }
        else
        {
            TreeNode parent = node.getParent();
            TreePath parentPath = resultingSelection.getParentPath();
            final int oldIndex = parent.getIndex(node);
            if (oldIndex < parent.getChildCount() - 1)
            {
                // There are more items beyond this item.
                TreeNode p = parent.getChildAt(oldIndex + 1);
                resultingSelection = parentPath.pathByAddingChild(p);
            }
            else
            {
                // Your on the far right of the list, go left...
                TreeNode p = parent.getChildAt(oldIndex - 1);
                resultingSelection = parentPath.pathByAddingChild(p);
            }
        }
        // Remove the node
        super.removeNodeFromParent(node);
        // We should have possibly shifted the selection node or untouched it.
        selectionModel.setSelectionPath(resultingSelection);
    }

    /**
     * Only column 0 has a name; all others return null.
     */
    public String getColumnName(int columnIndex)
    {
        switch (columnIndex)
        {
            case 0:
                return "Name";
        }
        return null;
    }

    /**
     * Columns 2 and 5 return null here although getValueAt fills them with PortOption values.
     */
    public Class getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
            case 0:
                return PortTreeModel.class;
            case 1:
            case 3:
            case 4:
            case 6:
                return String.class;
        }
        return null;
    }

    /**
     * Columns 1 to 5 only give values for ComponentTreeNode rows; other rows get null there,
     * column 0 is the row itself, and column 6 is always empty text.
     */
    public Object getValueAt(final Object object, int columnIndex)
    {
        Object rc = null;
        switch (columnIndex)
        {
            case 0:
                return object;
            case 1:
                if (object instanceof ComponentTreeNode)
                {
                    ComponentTreeNode node = (ComponentTreeNode) object;
                    rc = node.getValueObject().getName();
                }
                break;
            case 2:
                if (object instanceof ComponentTreeNode)
                {
                    ComponentTreeNode node = (ComponentTreeNode) object;
                    rc = new PortOption(node.getWeight(),
                                        node.getValueObject().getLabel(node.getWeight()));
                }
                break;
            case 3:
                if (object instanceof ComponentTreeNode)
                {
                    rc = " to ";
                }
                break;
            case 4:
                if (object instanceof ComponentTreeNode)
                {
                    ComponentTreeNode node = (ComponentTreeNode) object;
                    rc = node.getNextKey().getName();
                }
                break;
            case 5:
                if (object instanceof ComponentTreeNode)
                {
                    ComponentTreeNode node = (ComponentTreeNode) object;
                    rc = new PortOption(node.getNextWeight(),
                                        node.getNextKey().getLabel(node.getNextWeight()));
                }
                break;
            case 6:
                rc = "";
                break;
        }
        return rc;
    }

    /**
     * Returns whether the given cell can be edited.
     *
     * @param rowObject ComponentTreeNode object or other tree node identifying the row.
     * @param columnIndex column being checked
     * @return true if the cell can be edited.
     */
    public boolean isCellEditable(Object rowObject, int columnIndex)
    {
        // ComponentTreeNode rows that are not hidden are never editable.
        boolean rc = false;
        if (rowObject instanceof ComponentTreeNode)
        {
            ComponentTreeNode node = (ComponentTreeNode) rowObject;
            if (node.isHidden() == false)
            {
                return false;
            }

            switch (columnIndex)
            {
                case 0:
                    rc = true;
                    break;
                case 2:
                case 5:
                    // Port columns are editable only when the network supports this pole's
                    // category, the same test that decides whether port placeholders are built.
                    rc = network.supportsType(circuit.getSpec().getCategory());
                    break;
            }
        }
        // Other rows may edit their name, except TreeNodeItem rows.
        else if (columnIndex == 0 && rowObject instanceof TreeNodeItem == false)
        {
            rc = true;
        }
        return rc;
    }

    /**
     * Each edit rewires the connection through reconnect, changing only the field that the column
     * stands for and passing the node's other values unchanged.
     */
    public void setValueAt(Object qualifier, Object object, int columnIndex)
    {
        switch (columnIndex)
        {
            case 0:
                if (object instanceof ComponentTreeNode)
                {
                    ComponentTreeNode node = (ComponentTreeNode) object;
                    Connection2 nearPole = node.getValueObject();
                    Connection2 farPole = node.getNextKey();
                    network.reconnect(circuit,
                                      node.getWeight(),// Index where the node is placed
                                      (String) qualifier, // Connector Value
                                      nearPole, // near end of the node
                                      node.getWeight(), // port at the near end
                                      farPole, // Next End,
                                      node.getNextWeight(),
                                      true);
                }
                else
                {
                    assert false;
                }
                break;
            case 2:
                if (object instanceof ComponentTreeNode)
                {
                    ComponentTreeNode node = (ComponentTreeNode) object;
                    PortOption port = (PortOption) qualifier;
                    Connection2 nearPole = node.getValueObject();
                    Connection2 farPole = node.getNextKey();// otherend/device
                    network.reconnect(circuit,
                                      node.getWeight(),// index where the node is placed
                                      node.getLabel(), // Connector valu
                                      nearPole, // value object
                                      port.getPortNumber(), // port of value object
                                      farPole,// next key of the cvalue
                                      node.getNextWeight(),// index of next key
                                      true);
                }
                else
                {
                    assert false;
                }
                break;
            case 4:
                // We actually can't edit this value.
                break;
            case 5:
                if (object instanceof ComponentTreeNode)
                {
                    ComponentTreeNode node = (ComponentTreeNode) object;
                    Connection2 nearPole = node.getValueObject();
                    Connection2 farPole = node.getNextKey();// otherend/device
                    PortOption portIndex = (PortOption) qualifier;
                    network.reconnect(circuit,
                                      node.getWeight(),// index where the node is placed
                                      node.getLabel(), // Connector valu
                                      nearPole, // value object
                                      node.getWeight(), // port of value object
                                      farPole,// next key of the cvalue
                                      portIndex.getPortNumber(),// index of next key
                                      true);
                }
                else
                {
                    assert false;
                }
                break;
            case 6:
            default:
                break;
        }
    }

    /**
     * Columns 0, 3 and 6 are not editable value indexes; every other index is.
     */
    public boolean isValidIndex(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
            case 3:
            case 6:
                return false;

            case 1:
            case 4:
                return true;
        }
        return true;
    }

    /**
     * Editor kinds per column: an Index limited to 32 for columns 1 and 4, and a one-entry port
     * list for 2 and 5 that getColumnData replaces with real choices.
     */
    public Value getValueAt2(int columnIndex)
    {
        switch (columnIndex)
        {
            case 1:
            case 4:
                return new Index(32);
            case 2:
                return new FlaggedArray(new Object[]  {new PortOption(0, "Port 0")}, true, true);
            case 5:
                return new FlaggedArray(new Object[]  {new PortOption(0, "Port 0")}, true, true);
        }
        return null;
    }

    /**
     * Query for value objects of the component tree.
     *
     * @param lookupQualifier
     * the row object of the data to produce
     * @param columnIndex
     * the column of the data to produce
     *
     * @return the value presented for the column
     *         for editing or drawing.
     */
    public Object getColumnData(Object lookupQualifier, int columnIndex)
    {
        Object rc;
        switch (columnIndex)
        {
            case 2:
                return getPortStates(lookupQualifier, false);

            case 5:
                return getPortStates(lookupQualifier, true);
        }
        rc = null;
        return rc;
    }

    public GuardedTreeSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

    /**
     * Port numbers start at 1, so port n is entry n - 1 of the choices; the node's own current
     * port is marked unused so it stays selectable.
     */
    private Object[] getPortStates(Object lookupQualifier, boolean nextZone)
    {
        if (lookupQualifier instanceof ComponentTreeNode)
        {
            ComponentTreeNode node = (ComponentTreeNode) lookupQualifier;
            final Connection2 pole;
            int portIndex;
            if (nextZone == true)
            {
                pole = node.getNextKey();
                portIndex = node.getNextWeight();
            }
            else
            {
                pole = node.getValueObject();
                portIndex = node.getWeight();
            }
            PortOption [] portStrings = network.getPortChoices(pole);
            final PortOption port = portStrings[portIndex - 1];
            port.setDescription(null);
            return portStrings;
        }
        return null;
    }

    /**
     * Adding a port that already has a placeholder does nothing, so calls may repeat.
     */
    private void addPortNode(int newPort)
    {
        Integer placementPort = new Integer(newPort);
        if (portNodes.containsKey(placementPort) == true)
        {
            // Valid.
        }
        else
        {
            MutableTreeNode portNode = new UnallocatedPort(new PortOption(newPort, circuit.getLabel(newPort)));
            circuit.getLabel(newPort);
            insertSorted(portNode, rootGroup);
            portNodes.put(placementPort, portNode);
        }
    }

    /**
     * Comparable children go before the first existing child they sort below, so equal ones keep
     * insertion order; others are appended at the end.
     */
    private void insertSorted(MutableTreeNode child, MutableTreeNode topItem)
    {
        int insertionAt = 0;
        if (child instanceof Comparable == false)
        {
            // Append 'unorderable' type.
            insertionAt = getChildCount(topItem);
        }
        else // Ordering type
        {
            for (; insertionAt < getChildCount(topItem); insertionAt++)
            {
                MutableTreeNode testItem = (MutableTreeNode) getChild(topItem, insertionAt);
                assert testItem instanceof Comparable;
                final int sort = ((Comparable) child).compareTo(testItem);
                if (sort < 0)
                    break;
            }
        }
        insertNodeInto(child, topItem, insertionAt);
    }
}
