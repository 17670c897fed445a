package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** Table that paints a tree in its tree-typed column.
 *
 * <p>The table delegates much of its rendering work to a special
 * column renderer which is actually a JTree.  Some care has to be
 * taken to keep the table and the tree synchronized. */

public final
class TreeTable extends AutoSizeTable
{
   /** The embedded reference to the tree in the tree column. */
   TreeView tree;

   /** Create a new table with no associated tree model.
    *
    * @see setTreeModel */

   public
   TreeTable () {
      super();

      // Grid lines and cell spacing are turned off so the tree column paints as one continuous
      // tree, with no gaps between rows.
      setShowGrid(false);
      setIntercellSpacing(new Dimension(0, 0));
   }

   /** Set the tree model to be represented by the table.
    *
    * <p>This method must be called in order to initialize the table.
    *
    * @param model The model to represent as a tree.
    *
    * @throws NullPointerException If the model is null. */

   public final
   void setTreeModel (final wmt.common.components.PortTreeModel model)
   {
      if (model == null) throw new NullPointerException();

      // The tree must exist before the adapter, the selection binding and the renderer
      // registration below, since all of them read the tree field.
      tree = new TreeView(this, model);

      tree.setRootVisible(false);
      tree.setShowsRootHandles(true);

      // The adapter maps table rows onto the tree's visible rows, so expanding or collapsing a
      // node changes the table's row count.
      super.setModel(new TreeTableAdapter(model, tree));

      // Table and tree share one selection, so selecting a row in either view selects it in both.
      this.bindSelectionModel(new GuardedTreeSelectionModel());

      this.setDefaultRenderer(wmt.common.components.PortTreeModel.class, tree);
      this.setDefaultEditor(wmt.common.components.PortTreeModel.class, new TreeColumnEditor(this));

      // A tree row height below 1 means variable-height rows; the table needs a fixed height, so
      // 20 is used.
      if (tree.getRowHeight() < 1) {
         this.setRowHeight(20);
      }
   }

   /** Set the selection model of the tree and table.
    *
    * @param model The selection model to use.  The same model will be
    * used for both the table and the tree. */

   public final
   void bindSelectionModel (final GuardedTreeSelectionModel model)
   {
      final ListSelectionModel listModel = model.getListSelectionModel();

      // The tree gets the tree-selection side and the table gets the list side of the same guarded
      // model.
      tree.setSelectionModel(model);
      super.setSelectionModel(listModel);

      listModel.addListSelectionListener(new TreeSelectionSync(this, model));
   }

   /** Update the UI of the table and tree.
    *
    * <p>The tree's UI and the tree column editor are refreshed, and
    * the table takes the tree colors and font of the look and feel. */

   public final
   void updateUI ()
   {
      super.updateUI();

      // The superclass constructor calls updateUI before the tree field is assigned, so the tree
      // can still be null here.
      if (tree != null) {
         tree.updateUI();
         // The editor is rebuilt so that it picks up the new look and feel.
         setDefaultEditor(wmt.common.components.PortTreeModel.class, new TreeColumnEditor(this));
      }

      LookAndFeel.installColorsAndFont(this, "Tree.background", "Tree.foreground", "Tree.font");
   }

   /** Indicate which row is being edited.
    *
    * @return Row being edited, or -1. */

   public final
   int getEditingRow ()
   {
      // While the tree column is being edited this reports no editing row (-1), so the tree cell
      // is painted by the renderer and not replaced by the editor.
      return (getColumnClass(editingColumn) == wmt.common.components.PortTreeModel.class ? -1 : editingRow);
   }

   /** Get the value of a given row.
    *
    * @param row Row to get value for.
    *
    * @return Value of row from the tree model. */

   public final
   Object getRowValue (final int row)
   {
      // Throws NullPointerException when the row is outside the tree's visible rows, because
      // getPathForRow then returns null.
      return tree.getPathForRow(row).getLastPathComponent();
   }

   /** Resize the columns of the table.  If the tree column is being
    * edited, the editor component is given the new cell bounds.
    *
    * @param resizingColumn The column being resized, as for
    * {@link javax.swing.JTable#sizeColumnsToFit(int)}. */

   public final
   void sizeColumnsToFit (final int resizingColumn)
   {
      super.sizeColumnsToFit(resizingColumn);

      // After a resize, an open tree-column editor must be moved to the cell's new bounds, or it
      // stays at its old position.
      if (getEditingColumn() != -1
          && getColumnClass(editingColumn) == wmt.common.components.PortTreeModel.class)
      {
         final Rectangle cellRect = getCellRect(editingRow, getEditingColumn(), false);
         final Component component = getEditorComponent();

         component.setBounds(cellRect);
         component.validate();
      }
   }

   public final
   void setRowHeight (final int rowHeight)
   {
      super.setRowHeight(rowHeight);

      // Guard for calls made by the superclass constructor before the tree exists. The tree's
      // height is kept equal to the table's so that both have the same row positions.
      if (tree != null) {
         if (tree.getRowHeight() != rowHeight) {
            tree.setRowHeight(getRowHeight());
         }
      }
   }

   public final
   JTree getTree ()
   {
      return tree;
   }

   public final
   boolean editCellAt (final int nRow, final int nColumn, final EventObject event)
   {
      boolean bResult = super.editCellAt(nRow, nColumn, event);

      if (bResult) {
         if (getColumnClass(nColumn) == wmt.common.components.PortTreeModel.class) {
            // Repaints the cell so that the tree is redrawn under the editor that was just
            // installed.
            repaint(getCellRect(nRow, nColumn, false));
         }
      }

      return bResult;
   }

   protected final
   boolean processKeyBinding (final KeyStroke ks, final KeyEvent e,
                                  final int condition, final boolean pressed)
   {
      boolean retValue = false;

      // Only key presses on the focused table are considered here; any other key binding goes
      // straight to the superclass.
      if (condition == WHEN_ANCESTOR_OF_FOCUSED_COMPONENT && isFocusOwner() &&
          e != null && e.getID() == KeyEvent.KEY_PRESSED)
      {
         final int row = getSelectionModel().getAnchorSelectionIndex();
         final int column = getColumnModel().getSelectionModel().getAnchorSelectionIndex();

         // Uses the anchor row; when it is not a valid visible row, getPathForRow returns null and
         // there is no node to expand or collapse.
         final TreePath path = tree.getPathForRow(row);
         final TreeNode node = (path == null ? null : (TreeNode)path.getLastPathComponent());

         if (node != null && this.getColumnClass(column) == wmt.common.components.PortTreeModel.class && !node.isLeaf())
         {
            final int nKey = e.getKeyCode();

            // Space toggles: it expands a collapsed node, and otherwise collapses an expanded one.
            if ((nKey == KeyEvent.VK_RIGHT || nKey == KeyEvent.VK_SPACE) &&
                tree.isCollapsed(row))
            {
               this.tree.expandRow(row);
               retValue = true;
            }
            else if ((nKey == KeyEvent.VK_LEFT || nKey == KeyEvent.VK_SPACE) &&
                     tree.isExpanded(row))
            {
               this.tree.collapseRow(row);
               retValue = true;
            }
         }
      }

      // Keys the tree did not consume fall through to the table's normal bindings.
      if (!retValue) {
         retValue = super.processKeyBinding(ks, e, condition, pressed);
      }

      return retValue;
   }

   /** Set the renderer for the tree in the table.
    *
    * @param renderer Renderer to use. */

   public final
   void setTreeCellRenderer (final TreeCellRenderer renderer)
   {
      tree.setCellRenderer(renderer);
   }

   /** Set the editor for the tree in the table.
    *
    * @param editor Editor for the tree in the table. */

   public final
   void setComponentEditor (final TableCellEditor editor)
   {
      this.setDefaultEditor(wmt.common.components.PortTreeModel.class, editor);
   }

   /** Get the tooltip associated with the specified mouse event's point
    * in the table.
    *
    * @param event Mouse event with point for which to get tooltip.
    *
    * @return Tooltip for the point.  If there is no tooltip, then the
    * table's tooltip is returned. */

   public final
   String getToolTipText (final MouseEvent event)
   {
      String value = null;
      final Point point = event.getPoint();
      final int nColumn = columnAtPoint(point);
      final int nRow = rowAtPoint(point);

      if (nColumn != -1 && nRow != -1) {
         Component component;

         if (this.getColumnClass(nColumn) == wmt.common.components.PortTreeModel.class) {
            // The tree renderer is asked for the component at the same row index, since table rows
            // and tree rows line up.
            component =
               tree.getCellRenderer().getTreeCellRendererComponent(tree,
                  this.getRowValue(nRow), false, false, false, nRow, false);
         }
         else {
            final TableCellRenderer renderer = this.getCellRenderer(nRow, nColumn);

            component = prepareRenderer(renderer, nRow, nColumn);
         }

         if (component instanceof JComponent) {
            final Rectangle bounds = this.getCellRect(nRow, nColumn, false);
            final MouseEvent newEvent;

            // The point is moved into the cell's own coordinates so the renderer component can
            // find its tooltip.
            point.translate(-bounds.x, -bounds.y);

            newEvent = new MouseEvent(component, event.getID(),
               event.getWhen(), event.getModifiers(), point.x, point.y,
               event.getClickCount(), event.isPopupTrigger());

            value = ((JComponent)component).getToolTipText(newEvent);
         }
      }

      // Falls back to the table's own tooltip when the cell has none.
      if (value == null) {
         value = getToolTipText();
      }

      return value;
   }
}

// TreeTable
