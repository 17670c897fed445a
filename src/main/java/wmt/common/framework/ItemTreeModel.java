/*
 * Builds a Swing tree of ItemState objects, placing each one under the node whose event id is its
 * parent id. The first item added becomes the root. Two maps index the nodes: one by event id,
 * used to find parents, and one by type number, which getItems and refreshAll iterate. copyFrom
 * rebuilds another model by re-adding items parent-first, and refreshAll commits every indexed
 * item and fires a change for its node.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import unnamed.ItemState;

/**
 * A tree model of items, in which each item is placed under the node of its parent.
 */
public class ItemTreeModel extends DefaultTreeModel
{
   /**
    * Maps event id to node. addItem looks up parents here, and its size being zero marks the next
    * item as the root.
    */
   protected final HashMap nodesByKey = new HashMap();
   /**
    * Maps item type to node. A later item with the same type replaces the earlier entry, so
    * getItems and refreshAll then skip the earlier node even though it stays in the tree.
    */
   private final HashMap nodesByIndex = new HashMap();
   private int maxIndex = 0;

   public ItemTreeModel()
   {
      // The placeholder root is a plain node with no item. It stays in place until the first
      // addItem replaces it through setRoot.
      super(new DefaultMutableTreeNode(), false);
      // With this set to false, a node counts as a leaf only when it has no children.
      setAsksAllowsChildren(false);
   }

   public final ItemState[] getItems()
   {
      final List list = new ArrayList();

      for (final Iterator iterator = nodesByIndex.values().iterator(); iterator.hasNext();)
      {
         // The cast requires createNode to return an AlarmTreeNode. An override that returns
         // another node type causes a ClassCastException here and in refreshAll.
         final AlarmTreeNode node = (AlarmTreeNode)iterator.next();

         list.add(node.getAlarm());
      }

      final ItemState[] rc = new ItemState[list.size()];

      list.toArray(rc);

      return rc;
   }

   public final void addItem(final ItemState alarm)
   {
      if (alarm == null)
      {
         throw new NullPointerException();
      }

      final MutableTreeNode node = createNode(alarm);
      boolean added = false;

      if (nodesByKey.size() == 0)
      {
         // First node is the root
         setRoot(node);
         added = true;
      }
      else
      {
         // An item whose parent id is not yet registered is dropped silently and is not indexed.
         // For example, adding root A and then B with parent A places B under A, but C with an
         // unknown parent is ignored.
         final MutableTreeNode parentNode = (MutableTreeNode)nodesByKey.get(alarm.getEventId().getParent());

         if (parentNode != null)
         {
            insertNodeInto(node, parentNode, parentNode.getChildCount());
            added = true;
         }
      }

      if (added)
      {
         nodesByKey.put(alarm.getEventId(), node);
         nodesByIndex.put(new Integer(alarm.getType()), node);

         if (alarm.getType() > maxIndex)
         {
            maxIndex = alarm.getType();
         }
      }
   }

   protected MutableTreeNode createNode(ItemState alarm)
   {
      return new AlarmTreeNode(alarm);
   }

   /**
    * Clears the target model completely, then walks this tree depth-first in pre-order. Parents
    * are therefore re-added before their children and the structure is reproduced.
    */
   public final void copyFrom(final ItemTreeModel otherModel)
   {
      otherModel.setRoot(null);
      otherModel.nodesByIndex.clear();
      otherModel.nodesByKey.clear();
      otherModel.maxIndex = 0;

      copyNode((MutableTreeNode)getRoot(), otherModel);
   }

   public final void refreshAll()
   {
      for (final Iterator iterator = nodesByIndex.values().iterator(); iterator.hasNext();)
      {
         final AlarmTreeNode node = (AlarmTreeNode)iterator.next();

         node.getAlarm().commit();

         nodeChanged(node);
      }
   }

   private void copyNode(final TreeNode oldNode,
                         final ItemTreeModel otherModel)
   {
      // The placeholder root of a model that never received an item is not an AlarmTreeNode, so it
      // is skipped and only its children, if any, are visited.
      if (oldNode instanceof AlarmTreeNode)
      {
         otherModel.addItem(((AlarmTreeNode)oldNode).getAlarm());
      }

      if (oldNode.getChildCount() >= 0)
      {
         Enumeration enumeration = oldNode.children();

         while (enumeration.hasMoreElements())
         {
            final TreeNode n = (TreeNode)enumeration.nextElement();

            copyNode(n, otherModel);
         }
      }
   }
}
