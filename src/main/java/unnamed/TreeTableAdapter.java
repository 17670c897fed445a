package unnamed;

import javax.swing.JTree;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * Translates the expandable, collapsible TreeModel into something that can be displayed by
 * a JTable.
 */
public final class TreeTableAdapter extends AbstractTableModel {
    /**
     * The tree decides which nodes are visible, so rows follow expansion state, not the whole
     * model.
     */
    private JTree tree;
    private wmt.common.components.PortTreeModel treeModel;

    /**
     * Wrap the given PortTreeModel along with the JTree that is being used to display it.
     *
     * @param model PortTreeModel to convert
     * @param tree  the tree displaying the model
     */
    public TreeTableAdapter(wmt.common.components.PortTreeModel model, JTree tree) {
        this.tree = tree;
        treeModel = model;
        // Both listeners keep the table in step: one reacts when nodes expand or collapse, the
        // other when the model changes.
        tree.addTreeExpansionListener(new TreeExpansionRefresher(this));
        model.addTreeModelListener(new TreeTableChangeListener(this));
    }

    public int getColumnCount() {
        // The column count is fixed at 7 and is not read from the model.
        return 7;
    }

    /**
     * Forward to the tree model.
     */
    public String getColumnName(int columnIndex) {
        return treeModel.getColumnName(columnIndex);
    }

    public Class getColumnClass(int columnIndex) {
        return treeModel.getColumnClass(columnIndex);
    }

    /**
     * Forward to the tree component, which keeps track of the visible rows.
     */
    public int getRowCount() {
        return tree.getRowCount();
    }

    /**
     * Returns null for a row the tree has no path for; the model methods below then receive a null
     * node.
     */
    private Object getNodeAtRow(int row) {
        TreePath path = tree.getPathForRow(row);
        if (path == null) return null;
        return path.getLastPathComponent();
    }

    /**
     * Pass a request through to the tree model, given the appropriate node.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return treeModel.getValueAt(getNodeAtRow(rowIndex), columnIndex);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return treeModel.isCellEditable(getNodeAtRow(rowIndex), columnIndex);
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        treeModel.setValueAt(aValue, getNodeAtRow(rowIndex), columnIndex);
    }
}
