/*
 * Swing TreeModel over a flat list of Service items, nested by their dependant targets. The
 * children of the fixed string root are the items that no item lists as a dependant target. The
 * children of a Service are the items found among its own dependant targets. Every query rebuilds
 * the child list from the items list in list order, so results always follow the list's current
 * contents.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

final class HierarchyTreeModel implements TreeModel {

  private Object root;
  private ArrayList listeners;
  private ArrayList items;

  HierarchyTreeModel() {
    this.root = new String("Root");
    this.listeners = new ArrayList();
    this.items = new ArrayList();
  }

  public final Object getRoot() {
    return root;
  }

  /**
   * A Service gets the items among its dependant targets, and any other node, the root included,
   * gets the top-level items. Order follows the items list, and repeated entries are dropped.
   */
  private List childrenOf(final Object element) {
    final List list = new ArrayList();
    if (element instanceof Service) {
      final Service s = (Service) element;
      final Set outgoing = Service.dependantTargetsOf(s);
      for (final Iterator i = items.iterator(); i.hasNext(); ) {
        final Object ci = i.next();
        if (outgoing.contains(ci)) list.add(ci);
      }
    } else {
      // Every entry in items must be a Service here, or the cast throws ClassCastException.
      // Example: items [A, B, C] where A's targets are {B} give root children [A, C].
      final Set groupItems = new HashSet();
      for (final Iterator i = items.iterator(); i.hasNext(); ) {
        final Service s = (Service) i.next();
        final Set dependants = Service.dependantTargetsOf(s);
        groupItems.addAll(dependants);
      }
      for (final Iterator i = items.iterator(); i.hasNext(); ) {
        final Object ci = i.next();
        if (groupItems.contains(ci) == false) list.add(ci);
      }
    }
    final List adjustedList = list;
    // Remove duplicates, keeping the first occurrence.
    final Set visited = new HashSet();
    final List result = new ArrayList();
    for (final Iterator i = adjustedList.iterator(); i.hasNext(); ) {
      final Object item = i.next();
      if (visited.contains(item) == false) {
        result.add(item);
        visited.add(item);
      }
    }
    // Example: items [A, A, C] at top level give [A, C], so getChild and getIndexOfChild agree on
    // positions.
    return result;
  }

  public final int getChildCount(final Object parent) {
    List children = childrenOf(parent);
    return children.size();
  }

  /**
   * A Service is a leaf when hasDependantsOf reports none; the root and any other non-Service node
   * are never leaves.
   */
  public final boolean isLeaf(final Object node) {
    if ((node instanceof Service)) {
      final Service service = (Service) node;
      if (!Service.hasDependantsOf(service)) return true;
      else return false;
    } else return false;
  }

  /**
   * Edits are ignored; nodes are never changed through the tree.
   */
  public final void valueForPathChanged(final TreePath path, final Object newValue) {}

  public final void addTreeModelListener(final TreeModelListener listener) {
    listeners.add(listener);
  }

  public final void removeTreeModelListener(final TreeModelListener listener) {
    listeners.remove(listener);
  }

  /**
   * An index outside 0 to getChildCount - 1 throws IndexOutOfBoundsException from the list.
   */
  public final Object getChild(final Object parent, final int index) {
    List children = childrenOf(parent);
    return children.get(index);
  }

  /**
   * Gives -1 when child is not among parent's children.
   */
  public final int getIndexOfChild(final Object parent, final Object child) {
    List children = childrenOf(parent);
    return children.indexOf(child);
  }
}
