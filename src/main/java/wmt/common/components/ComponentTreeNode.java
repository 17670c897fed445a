/*
 * Presents one connection, seen from the end named by key, as a sortable tree node: the value and
 * weight come from the far end and its port, the next key and weight from the near end and its
 * other port, and nodes sort by that port.
 */
package wmt.common.components;

import javax.swing.tree.DefaultMutableTreeNode;

import unnamed.Preconditions;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.ValueConverter;

/**
 * Tree node for one end of a connection.
 */
public final class ComponentTreeNode extends DefaultMutableTreeNode implements SortableItem, ValueConverter {
  private final Connection model;
  private final Connection2 key;
  private final ValueConverter parentSource;

  public ComponentTreeNode(Connection connection, Connection2 key, ValueConverter parentSource) {
    Preconditions.requireAll(connection, key, parentSource);
    this.model = connection;
    this.key = key;
    this.parentSource = parentSource;
  }

  public final Connection2 getValueObject() {
    return this.model.getFarEnd(this.key);
  }

  public final int getWeight() {
    return this.model.getPort(this.key);
  }

  public final Connection2 getNextKey() {
    return this.model.getNearEnd(this.key);
  }

  public final int getNextWeight() {
    return this.model.getOtherPort(this.key);
  }

  public final boolean isActive() {
    return false;
  }

  public final boolean isLocked() {
    // A node is locked whenever its connection is not valid.
    if (!this.model.isValid()) return true;
    return false;
  }

  public final String getLabel() {
    return this.model.getName();
  }

  public final String toString() {
    ComponentTreeNode node = this;
    return node.model.getName();
  }

  public final AlarmSet convert(Object obj) {
    // Only other nodes are accepted, and the parent source converts the other node's connection,
    // not this one's.
    if (!(obj instanceof ComponentTreeNode)) throw new IllegalArgumentException();
    ComponentTreeNode other = (ComponentTreeNode) obj;
    return this.parentSource.convert(other.model);
  }

  public final int compareTo(Object obj) {
    // Any non-node object sorts after this node because -1 is returned whatever it is; between
    // nodes, ports 2 and 5 give -1.
    if (!(obj instanceof ComponentTreeNode)) return -1;
    ComponentTreeNode other = (ComponentTreeNode) obj;
    return this.getWeight() > other.getWeight() ? 1 : (this.getWeight() < other.getWeight() ? -1 : 0);
  }

  public final boolean isHidden() {
    return this.model.isReady();
  }
}
