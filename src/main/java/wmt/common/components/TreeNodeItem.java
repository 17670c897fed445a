/*
 * Tree node that wraps a required PortOption. It takes its label from the option, and its weight
 * and sort order from the option's port number; subclasses supply the title.
 */
package wmt.common.components;

import javax.swing.tree.DefaultMutableTreeNode;

import unnamed.Preconditions;

import wmt.common.framework.PortOption;

public abstract class TreeNodeItem extends DefaultMutableTreeNode implements SortableItem
{
  private final PortOption data;

  public TreeNodeItem(PortOption value)
  {
    Preconditions.checkNotNull(value);

    data = value;
  }

  public abstract String getTitle();

  public final int getWeight()
  {
    return data.getPortNumber();
  }

  public final boolean isLocked()
  {
    return false;
  }

  public String toString()
  {
    return data.getLabel();
  }

  public int compareTo(Object obj)
  {
    // Any object that is not a TreeNodeItem, including null, is ordered after this node. Otherwise
    // nodes compare by port number, so port 3 against port 5 gives -1.
    if (!(obj instanceof TreeNodeItem))
    {
      return -1;
    }
    TreeNodeItem other = (TreeNodeItem)obj;
    if (data.getPortNumber() > other.data.getPortNumber())
    {
      return 1;
    }
    else
    {
      if (data.getPortNumber() < other.data.getPortNumber())
      {
        return -1;
      }
      return 0;
    }
  }
}
