/*
 * Tree node for a group of ports, built either for a single circuit (the unallocated group) or for
 * a circuit paired with an allocated partner. isActive tells the unallocated form apart, and
 * getAllocated refuses to answer for it. compareTo puts allocated groups first, in negated
 * capacity order, and unallocated groups last. convert folds the children's own alarm results into
 * one group-level message. isValid checks the circuit specs for RING.
 */
package wmt.common.components;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import unnamed.ArgumentChecks;

import wmt.common.framework.KeyedLabel;
import wmt.common.framework.AlarmSet;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.FailureType;
import wmt.common.framework.Connection2;
import wmt.common.framework.ProtectedPole;
import wmt.common.framework.ValueConverter;

public final class PortGroupNode
    extends DefaultMutableTreeNode
    implements DisplayItem,
    ValueConverter
{
    private final Connection2 allocatedCircuit;
    private Connection2 circuit;
    private static final KeyedLabel invalidMessage = new KeyedLabel(
        FailureType.CIRCUIT_FAILURE,
        "There are invalid circuits in this group. \n" +
        "Look at an invalid circuit for more details.");

    public PortGroupNode(Connection2 c)
    {
        ArgumentChecks.requireNonNull(c);
        this.circuit = c;
        this.allocatedCircuit = null;
    }

    public PortGroupNode(Connection2 c, Connection2 allocated)
    {
        ArgumentChecks.requireBothNonNull(allocated, c);
        this.circuit = c;
        this.allocatedCircuit = allocated;
    }

    public int getWeight()
    {
        return 0;
    }

    public boolean isActive()
    {
        // True exactly when the one-argument constructor built this node.
        return (allocatedCircuit == null);
    }

    public boolean isLocked()
    {
        return (allocatedCircuit instanceof ProtectedPole
                || circuit instanceof ProtectedPole);
    }

    public Connection2 getAllocated()
    {
        // Callers must check isActive first, because an unallocated group throws here.
        if (allocatedCircuit == null)
            throw new IllegalStateException();
        else
            return allocatedCircuit;
    }

    public String toString()
    {
        if (allocatedCircuit != null)
            return allocatedCircuit.toString();
        else
            return "Unallocated";
    }

    public int compareTo(Object other)
    {
        if(other instanceof PortGroupNode == false)
        {
            return -1;
        }
        PortGroupNode otherNode = (PortGroupNode) other;
        // An unallocated receiver always returns 1, so it sorts after the other node; two
        // unallocated groups each claim to be greater.
        if (isActive())
            return 1;
        else if(otherNode.isActive())
            return -1;

        // Negating compareCapacity reverses its order among allocated groups.
        return -1 * getAllocated().compareCapacity(
            otherNode.getAllocated());
    }

    public int countChildren()
    {
        return this.getChildCount();
    }

    public AlarmSet convert(Object child)
    {
        // The argument is only type-checked; it is the children that get examined.
        if(child instanceof PortGroupNode == false)
            throw new IllegalArgumentException();

        for(int i = 0; i < getChildCount(); ++i)
        {
            final TreeNode node = getChildAt(i);
            if(node instanceof ValueConverter)
            {
                final ValueConverter w = (ValueConverter)node;
                // Each ValueConverter child converts itself. The first non-empty result stops the
                // loop and is replaced by the single group message.
                final AlarmSet currentAlarms = w.convert(w);
                if(currentAlarms.isEmpty() == false)
                    return new AlarmSet(invalidMessage);
            }
        }
        return new AlarmSet();
    }

    public boolean isValid()
    {
        // Valid when the circuit is RING, or when the node is allocated and the allocated circuit
        // is RING. For example, a non-RING circuit with no allocation gives false.
        if(circuit.getSpec().equals(ConnectionType.RING) == false &&
           (isActive() || getAllocated().getSpec().equals(ConnectionType.RING) == false))
        {
            return false;
        }
        return true;
    }
}
