/*
 * Builds a ComponentTable over a Grid in which row i holds the name P(i+1) and the value i*10, and
 * checks the table rules. A disabled row drops out of the TableModel's row count and indices.
 * Filling copies the first selected row's editable cells into the rest of the selection. The
 * selected row survives a refresh and is clamped to the last row. The last test checks that
 * ColumnEditorRegistry installs an editor only for a column added with a value.
 */
package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.table.TableModel;

import org.junit.Test;

/** The table rules the configuration panels rest on: hidden rows, fill-down and the selection. */
public class ComponentTableTest {

    /** Cells held in an array; only column 1 can be edited. */
    private static final class Grid implements GridModel {
        final Object[][] cells;
        Grid(int rows) {
            cells = new Object[rows][2];
            for (int i = 0; i < rows; i++) {
                cells[i][0] = "P" + (i + 1);
                cells[i][1] = new Integer(i * 10);
            }
        }
        public Object getValueAt3(int row, int column) { return cells[row][column]; }
        public void setValueAt2(Object object, int row, int column) { cells[row][column] = object; }
        public boolean isCellEditable(int row, int column) { return column == 1; }
    }

    /**
     * Port is added with false and Value with true, then addRows runs once for each grid row; the
     * values read back come from the grid through getValueAt3 and setValueAt2.
     */
    private static ComponentTable tableOf(Grid grid) {
        ComponentTable table = ModelFactory.create(grid);
        table.addRow("Port", false, null);
        table.addRow("Value", true, null);
        for (int i = 0; i < grid.cells.length; i++) {
            table.addRows(new Object[2]);
        }
        return table;
    }

    @Test
    public void hiddenRowsAreSkippedWhenRowsAreCountedAndRead() {
        Grid grid = new Grid(4);
        ComponentTable table = tableOf(grid);
        table.setRowEnabled(1, false);
        table.setRowEnabled(2, false);

        // The TableModel counts only enabled rows: with rows 1 and 2 of 4 disabled it has 2 rows,
        // showing P1 and then P4.
        TableModel model = table.getTableModel();
        assertEquals(2, model.getRowCount());
        assertEquals("P1", model.getValueAt(0, 0));
        assertEquals("P4", model.getValueAt(1, 0));

        // Shown again, the row is counted and read in its place.
        table.setRowEnabled(2, true);
        // Rows 0, 2 and 3 are enabled now, so TableModel row 1 maps back to grid row 2, P3.
        assertEquals(3, model.getRowCount());
        assertEquals("P3", model.getValueAt(1, 0));
    }

    @Test
    public void fillCopiesTheFirstSelectedRowsEditableCellsOnly() {
        Grid grid = new Grid(4);
        ComponentTable table = tableOf(grid);
        // Rows 1 to 3 are selected and row 1 holds 10. After the fill, rows 2 and 3 hold 10 in
        // column 1, their names in column 0 stay as they were because only column 1 is editable,
        // and row 0 keeps 0 because it lies outside the selection.
        table.getSelectionModel().setSelectionInterval(1, 3);

        table.fillSelectedRows();

        assertEquals(new Integer(10), grid.cells[2][1]);
        assertEquals(new Integer(10), grid.cells[3][1]);
        assertEquals("P3", grid.cells[2][0]);
        assertEquals(new Integer(0), grid.cells[0][1]);
    }

    @Test
    public void selectionSurvivesARefreshAndIsClampedToTheRows() {
        ComponentTable table = tableOf(new Grid(3));
        table.setSelectedRow(2);
        // The selected row, 2, is still selected after the refresh.
        table.refreshSelection();
        assertEquals(2, table.getSelectedIndex());

        // Row 7 is past the last of three rows, so the selection lands on row 2.
        table.setSelectedRow(7);
        assertEquals(2, table.getSelectedRow());

        // With every row cleared, selecting row 0 leaves the selection empty.
        table.clearRows();
        table.setSelectedRow(0);
        assertTrue(table.getSelectionModel().isSelectionEmpty());
    }

    /**
     * A column gets its editor from the Value it was added with (as the static routes' address
     * columns); a column added without one (the routes' Ok column) gets none.
     */
    @Test
    public void onlyAColumnWithItsValueGetsAnEditor() {
        final ComponentTable table = ModelFactory.create(new Grid(1));
        table.addColumn("Destination", true, new unnamed.ValueWrapper(unnamed.PanelHost.ADDRESS));
        table.addColumn("Ok", false, null);
        unnamed.AutoSizeTable view = new unnamed.AutoSizeTable();
        view.setModel(table.getTableModel());
        // The registry asks this source, index by index, whether a column index is valid and what
        // value that column holds; the table answers both.
        new unnamed.ColumnEditorRegistry().installEditors(new unnamed.IndexedValueSource() {
            public boolean isValidIndex(int index) {
                return table.isValidIndex(index);
            }

            public unnamed.Value getValueAt2(int index) {
                return table.getColumnValues(index);
            }
        }, view);
        assertTrue(view.getColumnModel().getColumn(0).getCellEditor() instanceof unnamed.PanelCellEditor);
        assertEquals(null, view.getColumnModel().getColumn(1).getCellEditor());
    }
}
