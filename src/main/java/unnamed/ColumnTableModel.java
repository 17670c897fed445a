/*
 * Table model over a port tree. Its rows are the tree's nodes in preorder after the root, kept in
 * a list that is rebuilt on inserts, removals and structure changes. Each column is looked up
 * through a descriptor's name, type and index into the tree model, and reads and writes go
 * straight to the tree model with the row's node and that index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import wmt.common.components.PortTreeModel;

/**
 * Shows the nodes of a port tree as table rows, in tree order without the root, with the columns
 * that the descriptors pick from the tree's columns. Any change of the tree reloads the rows.
 */
final class ColumnTableModel extends AbstractTableModel implements TreeModelListener {
    private final PortTreeModel source;
    private final TypeDescriptor[] columns;
    /**
     * Holds the tree nodes themselves, so row i is the i-th node of the walk; for root R with
     * children A (with child A1) and B, the rows are A, A1, B.
     */
    private final List rows = new ArrayList();

    ColumnTableModel(PortTreeModel source, TypeDescriptor[] columns) {
        this.source = source;
        this.columns = columns;
        // Rows are loaded before the listener is added, so they exist before any tree event
        // reaches this model.
        loadRows();
        source.addTreeModelListener(this);
    }

    private void loadRows() {
        rows.clear();
        // The root must be a DefaultMutableTreeNode, or the cast throws; a tree holding only the
        // root gives no rows.
        Enumeration nodes = ((DefaultMutableTreeNode) source.getRoot()).preorderEnumeration();
        // The first node is the root, which stands for the pole itself.
        nodes.nextElement();
        while (nodes.hasMoreElements()) {
            rows.add(nodes.nextElement());
        }
    }

    public final int getRowCount() {
        return rows.size();
    }

    public final int getColumnCount() {
        return columns.length;
    }

    public final String getColumnName(int column) {
        return columns[column].getName();
    }

    public final Class getColumnClass(int column) {
        return columns[column].getType();
    }

    public final Object getValueAt(int row, int column) {
        // The descriptor's index picks the tree model's column, so the view's column order follows
        // the descriptors array, not the tree.
        return source.getValueAt(rows.get(row), columns[column].getIndex());
    }

    public final boolean isCellEditable(int row, int column) {
        return source.isCellEditable(rows.get(row), columns[column].getIndex());
    }

    public final void setValueAt(Object value, int row, int column) {
        source.setValueAt(value, rows.get(row), columns[column].getIndex());
    }

    public final void treeNodesChanged(TreeModelEvent e) {
        // A change to existing nodes keeps the row list as it is and only reports the cells as
        // changed.
        fireTableDataChanged();
    }

    public final void treeNodesInserted(TreeModelEvent e) {
        loadRows();
        fireTableDataChanged();
    }

    public final void treeNodesRemoved(TreeModelEvent e) {
        loadRows();
        fireTableDataChanged();
    }

    public final void treeStructureChanged(TreeModelEvent e) {
        loadRows();
        fireTableDataChanged();
    }
}
