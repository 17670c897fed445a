package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table that can size themselves better.
 */

public class AutoSizeTable extends JTable {
    private TableCellRenderer renderer = null;
    private DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();

    public AutoSizeTable() {
        this(null, false);
    }

    public AutoSizeTable(boolean turnOffAutoSize) {
        this(null, turnOffAutoSize);
    }

    private AutoSizeTable(TableModel model, boolean turnOffAutoSize) {
        super(null);

        // Only one row may be selected at a time.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        if (!turnOffAutoSize)
            setUI(new TableUi());
    }

    /**
     * While a cell is being edited, a resize ends the edit and leaves the size as it is, so the
     * edit commits instead of being laid out mid-edit.
     */
    public void setSize(int width, int height) {

        if (isEditing()) {
            // While editing, only stop the edit and leave the size unchanged.
            int row = getEditingRow();
            int column = getEditingColumn();
            if ((row != -1) && (column != -1)) {
                TableCellEditor editor = getCellEditor(row, column);
                editor.stopCellEditing();
            }
        } else {
            super.setSize(width, height);
        }
    }

    /**
     * Sets the {@code TableCellRenderer} to be used for the
     * specified column.
     */
    public final void setColumnRenderer(int column, TableCellRenderer cellRenderer) {
        TableColumn tc = getColumnModel().getColumn(column);
        tc.setCellRenderer(cellRenderer);
    }

   /**
    * Behaves just like JTable; kept as a single place to override renderer lookup.
    */
   public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer c;
        c = super.getCellRenderer(row, column);
        return c;
    }

    /**
     * Sets the width for specified column
     * It also changes column maximum width accordingly.
     */
    public final void setColumnWidth(int column, int width) {
        TableColumn tc = getColumnModel().getColumn(column);
        applyColumnWidth(tc, width, true);
    }

    /**
     * Preferred and maximum width both become width, so the column can shrink but not grow beyond
     * it; fixed is ignored.
     */
    private static void applyColumnWidth(TableColumn column,
                                         int width, boolean fixed) {
        column.setPreferredWidth(width);
        column.setMaxWidth(width);
    }

    /**
     * Sets the width for specified column
     * to be big enough to fit the width of its first cell.
     *
     * @param column       column index
     * @param minimumWidth smallest width to use
     * @param addWidth     additional width to add
     * @param checkHeader  true -- if column header width is to be taken into
     *                     account
     */
    public final void autoSizeColumn(int column, int minimumWidth,
                                     int addWidth, boolean checkHeader) {
        autoSizeColumnFull(column, minimumWidth, addWidth, checkHeader, false);
    }

    /**
     * Sets the width for specified column
     * to be big enough to fit the column's maximum width among all cells
     * in column
     *
     * @param column       column index
     * @param minimumWidth Smallest width to use
     * @param addWidth     additional width to add
     * @param useHeader    true -- if column header width is to be taken into
     *                     account
     * @param calcAll      false - calculate column width for the first row only
     */
    public final void autoSizeColumnFull(int column, int minimumWidth,
                                         int addWidth, boolean useHeader,
                                         boolean calcAll) {

        int newWidth = 0;

        TableColumn tc = getColumnModel().getColumn(column);
        TableCellRenderer renderer = tc.getCellRenderer();
        // Falls back from column renderer to class default to a plain renderer, so sizing never
        // works with a null renderer.
        if (renderer == null) {
            renderer = getDefaultRenderer(getModel().getColumnClass(column));
            if (renderer == null){
                renderer = defaultRenderer;
            }
        }

        // Without calcAll only the first row is measured, and an empty table measures none,
        // leaving only header and minimum.
        int rowCount = calcAll ? getRowCount() : Math.min(1, getRowCount());
        for (int row = 0; row < rowCount; row++) {
            Object obj = null;
            try {
                obj = getModel().getValueAt(row, column);
            } catch (IndexOutOfBoundsException e) {
                // A missing value is sized as null.
            }
            Component comp = renderer.getTableCellRendererComponent(this, obj,
                    false, false, row, column);
            if (comp != null) {
                newWidth = Math.max(newWidth, comp.getPreferredSize().width);
            }
        }

        if (useHeader) {
            TableCellRenderer headerRenderer = (getTableHeader() != null ?
                    getTableHeader().getDefaultRenderer() : null);
            if (headerRenderer != null) {
                int hdrWidth = headerRenderer.getTableCellRendererComponent
                        (this, tc.getHeaderValue(), false, false, 0, 0).
                        getPreferredSize().width + 10;
                newWidth = Math.max(newWidth, hdrWidth);
            }

        }

        // The padding goes on after the minimum: with widest 40, minimum 50 and addWidth 8 the
        // result is 58.
        newWidth = Math.max(newWidth, minimumWidth) + addWidth;
        applyColumnWidth(tc, newWidth, true);
    }

    /**
     * Sets the row height to the tallest renderer component of the first row,
     * plus the given padding.
     * <p/>
     * If requested, editable cells' editor components are measured as well.
     */
    public final void fitRowHeight(int rowHeightPadding, boolean sampleEditorSize) {
        Component component = null;
        TableCellRenderer renderer = null;
        int rowHeight = 0;

        // An empty model leaves the row height unchanged.
        if (getModel().getColumnCount() > 0 && getModel().getRowCount() > 0) {
            for (int c = 0; c < getModel().getColumnCount(); c++) {
                final TableColumn col = getColumnModel().getColumn(c);
                if ((renderer = col.getCellRenderer()) != null)
                    component = renderer.getTableCellRendererComponent(this, getModel().getValueAt(0, c), false, false, 0, c);
                else {
                    renderer = getDefaultRenderer(getModel().getColumnClass(c));
                    assert renderer != null :
                            "no default renderer for column " + c + " " +
                            "(rows:" + getModel().getRowCount() + "," +
                            "columns:" + getModel().getColumnCount() + ")";
                    component =  renderer.getTableCellRendererComponent(this, getModel().getValueAt(0, c), false, false, 0, c);
                }
                if (component.getPreferredSize().height > rowHeight)
                    rowHeight = component.getPreferredSize().height;

                // Editors are often taller than renderers, so editable cells are measured too,
                // keeping an edit from being clipped.
                if ((sampleEditorSize) && isCellEditable(0, c)){
                    Component editor;
                    TableCellEditor cellEditor = col.getCellEditor();
                    if (cellEditor != null)
                        editor = cellEditor.getTableCellEditorComponent(this, getModel().getValueAt(0, c), false, 0, c);
                    else
                        editor = getDefaultEditor(getModel().getColumnClass(c)).getTableCellEditorComponent(this, getModel().getValueAt(0, c), false, 0, c);
                    if (editor.getPreferredSize().height > rowHeight)
                        rowHeight = editor.getPreferredSize().height;
                }
            }
            this.setRowHeight(rowHeight + rowHeightPadding);
        }
    }
}
