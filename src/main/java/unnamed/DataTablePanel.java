/*
 * Builds a Swing panel around a JTable whose columns are described by ColumnDefinition objects and
 * whose cell values come from a DataTable, read by each column's key. The constructor puts the
 * model, an optional sorter, the header, the title and an optional scroll pane into a column
 * layout. setDataSource binds the refresh action, so changes in the source reach the table.
 * resizeColumns is the sizing pass: it installs each column's renderer and editor, fits widths and
 * row height to the content, and then sizes the table and scroll pane from visibleRows. The
 * columns list is indexed in the same order as the table's columns, and both addColumn and
 * resizeColumns rely on that.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Swing wrapper that shows a DataTable as a table, optionally scrollable, with a title label, a
 * header and click-to-sort.
 */
public final class DataTablePanel implements Component2 {
    private final ComponentBinder binder;
    final ToggleablePanel panel;
    final AutoSizeTable table;
    final ParameterTableModel tableModel;
    /**
     * Holds ColumnDefinition objects in table column order. resizeColumns reads entry col for
     * table column col, so the table must never show more columns than this list holds.
     */
    final List columns;
    DataTable dataSource;
    /**
     * Null unless the panel was built scrollable; resizeColumns sizes the scroll pane only when it
     * is set.
     */
    JScrollPane scrollPane;
    private Callback2 refreshAction;
    /**
     * Number of rows the table is sized for; -1 means size for every row the table currently has.
     */
    final int visibleRows;
    private JLabel titleLabel;
    Cursor defaultCursor;
    /**
     * Null unless sortable; addColumn skips comparators while it is null.
     */
    private SortedTableModel2 headerSorter;
    /**
     * Cache for the String class, shared by all panels and filled by the first constructor call.
     */
    private static Class componentType;

    /**
     * Not scrollable, and sized for every row.
     */
    public DataTablePanel(String title, DataTable dataSource) {
        this(title, dataSource, false, -1);
    }

    /**
     * No source is bound. setDataSource must be called before resizeColumns runs on a table that
     * has rows, because cell values are read from the source.
     */
    public DataTablePanel(String title, boolean scrollable, int rows) {
        this(title, null, scrollable, rows);
    }

    /**
     * Always builds a visible, unsortable header; scrollable is passed through unchanged.
     */
    private DataTablePanel(String title, DataTable dataSource, boolean scrollable, int rows) {
        this(title, dataSource, scrollable, rows, true, false);
    }

    public DataTablePanel(String title, DataTable dataSource, boolean scrollable, int visibleRows, boolean showHeader, boolean sortable) {
        this.binder = new ComponentBinder();
        this.panel = new ToggleablePanel();
        this.table = new AutoSizeTable();
        this.tableModel = new ParameterTableModel(this);
        this.columns = new ArrayList();
        this.visibleRows = visibleRows;
        // Captured before any listener can change the cursor, so it can be restored later.
        this.defaultCursor = this.table.getCursor();
        this.table.addMouseMotionListener(new ColumnCursorListener(this));
        this.refreshAction = new TableRefreshListener(this);
        // When sorting, the JTable reads through the sorter, which wraps tableModel; tableModel
        // itself is never set on the table in this branch.
        if(sortable) {
            this.headerSorter = new SortedTableModel2(this.tableModel);
            JTableHeader header = this.createHeader();
            this.table.setTableHeader(header);
            header.addMouseListener(new SortHeaderListener(this.headerSorter));
            // The sorter-aware renderer wraps the header's existing default renderer rather than
            // replacing it.
            header.setDefaultRenderer(new RouteTableCellRenderer(this.headerSorter, header.getDefaultRenderer()));
            this.table.setModel(this.headerSorter);
        } else {
            this.table.setModel(this.tableModel);
            if(showHeader) {
                this.table.setTableHeader(this.createHeader());
            }
        }

        // 0 is ListSelectionModel.SINGLE_SELECTION: only one row can be selected at a time.
        this.table.getSelectionModel().setSelectionMode(0);
        // Grid rows are 0 for the title, 1 for the scroll pane or the bare header, and 2 for the
        // bare table.
        this.panel.setLayout(new ColumnLayout());
        if(title != null) {
            this.titleLabel = new JLabel(title + ":");
            this.titleLabel.setFont(UiTheme.getUserTextFont());
            this.titleLabel.setLabelFor(this.table);
            this.panel.add(this.titleLabel, (new GridBagHelper(0, 0)).alignLeft().insets(0, 0, 6, 0).build());
        }

        if(scrollable) {
            this.scrollPane = new JScrollPane(this.table);
            this.panel.add(this.scrollPane, (new GridBagHelper(0, 1)).fillBoth().build());
        } else {
            // Without a scroll pane JTable does not place its own header, so it is added as a
            // separate row above the table.
            if(showHeader) {
                this.panel.add(this.table.getTableHeader(), (new GridBagHelper(0, 1)).fillHorizontal().build());
            }

            this.panel.add(this.table, (new GridBagHelper(0, 2)).fillBoth().build());
        }

        // Registers TextCellEditor as the default editor for String cells; the String class is
        // found once and cached in componentType.
        this.table.setDefaultEditor(componentType != null ? componentType : (componentType = (new String[0]).getClass().getComponentType()), new TextCellEditor());
        // With no source, the refresh action stays unbound until setDataSource is called.
        if(dataSource != null) {
            this.setDataSource(dataSource);
        }

    }

    /**
     * Binds refreshAction to the new source through the panel, so changes in the source refresh
     * this table.
     */
    public final void setDataSource(DataTable dataSource) {
        this.dataSource = dataSource;
        this.binder.create(this.dataSource, this.panel, this.refreshAction);
        ComponentDebugWindow.attach(this.table, dataSource);
    }

    private JTableHeader createHeader() {
        JTableHeader header;
        (header = new JTableHeader(this.table.getColumnModel())).setReorderingAllowed(false);
        return header;
    }

    public final JComponent getComponent() {
        return this.panel;
    }

    public final void addColumn(ColumnDefinition column) {
        // The comparator goes in at the index this column is about to take, so it must be set
        // before the column is added.
        if(column.getComparator() != null && this.headerSorter != null) {
            this.headerSorter.setComparator(this.columns.size(), column.getComparator());
        }

        this.columns.add(column);
        this.tableModel.fireTableStructureChanged();
    }

    /**
     * Drops any edit in progress without committing its value.
     */
    public final void stopEditing() {
        TableCellEditor cellEditor;
        if((cellEditor = this.table.getCellEditor()) != null) {
            cellEditor.cancelCellEditing();
        }

    }

    public final JTable getTable() {
        return this.table;
    }

    // Fits every column to its header and cell contents, then sizes the table for the visible rows.
    static void resizeColumns(DataTablePanel owner) {
        // Row height starts at a 12 pixel floor and only grows, to the tallest renderer or editor
        // component seen in any cell.
        int rowHeight = 12;
        // Sums the final column widths, which become the table's width.
        int totalWidth = 0;
        // Skipped during editing, since swapping renderers and editors would disturb the active
        // editor.
        if(!owner.table.isEditing()) {
            for(int col = 0; col < owner.table.getColumnCount(); col++) {
                JTableHeader tableHeader;
                int headerWidth;
                if((tableHeader = owner.table.getTableHeader()) == null) {
                    headerWidth = 0;
                } else {
                    TableCellRenderer defaultRenderer = tableHeader.getDefaultRenderer();
                    Object headerValue = owner.table.getColumnModel().getColumn(col).getHeaderValue();
                    // The 6 pixels of padding keep header text from touching the column edges.
                    headerWidth = defaultRenderer.getTableCellRendererComponent(owner.table, headerValue, false, false, 0, 0)
                            .getPreferredSize().width + 6;
                }
                // Every column is at least 12 pixels wide, even when there is no header.
                int width = Math.max(12, headerWidth);
                ColumnDefinition column = (ColumnDefinition) owner.columns.get(col);
                // Renderer and editor are installed on every pass, so a changed ColumnDefinition
                // takes effect at the next resize.
                owner.table.getColumnModel().getColumn(col).setCellRenderer(column.getRenderer());
                owner.table.getColumnModel().getColumn(col).setCellEditor(column.getEditor());
                for(int row = 0; row < owner.table.getRowCount(); row++) {
                    // Values come from the data source by the column's key, not by table index.
                    // Each value is measured with both the renderer and the editor, and the widest
                    // and tallest result wins.
                    Component rendererComponent = column.getRenderer()
                            .getTableCellRendererComponent(owner.table, owner.dataSource.getValueAt(row, column.getKey()), false, false, row, col);
                    rowHeight = Math.max(rowHeight, rendererComponent.getPreferredSize().height);
                    width = Math.max(width, rendererComponent.getPreferredSize().width);
                    TableCellEditor editor;
                    if((editor = column.getEditor()) != null) {
                        Component editorComponent = editor.getTableCellEditorComponent(owner.table,
                                owner.dataSource.getValueAt(row, column.getKey()), false, row, col);
                        rowHeight = Math.max(rowHeight, editorComponent.getPreferredSize().height);
                        width = Math.max(width, editorComponent.getPreferredSize().width);
                    }
                }
                // Adds the column margin so cell content is not clipped, e.g. 80 px content + 1 px
                // margin = 81.
                int columnWidth = width + owner.table.getColumnModel().getColumnMargin();
                // Worked example: header text of 50 px gives 56, a widest cell of 70 gives 70, a 1
                // px margin makes 71, and a minimum width of 90 raises it to 90. A minimum width
                // of 0 means no minimum.
                if(column.getMinWidth() != 0) {
                    columnWidth = Math.max(columnWidth, column.getMinWidth());
                }
                // A non-resizable column cannot grow past its fitted width.
                if(!column.isResizable()) {
                    owner.table.getColumnModel().getColumn(col).setMaxWidth(columnWidth);
                }
                // Minimum and preferred width both take the fitted width, so layout can widen a
                // resizable column but never narrow it below its content.
                owner.table.getColumnModel().getColumn(col).setMinWidth(columnWidth);
                owner.table.getColumnModel().getColumn(col).setPreferredWidth(columnWidth);
                totalWidth += columnWidth;
            }
            owner.table.setRowHeight(rowHeight);
            // Height is rowHeight times the row count, e.g. 20 px x 5 visible rows = 100.
            Dimension size = new Dimension(totalWidth, rowHeight * (owner.visibleRows == -1 ? owner.table.getRowCount() : owner.visibleRows));
            // Minimum equals preferred, so the surrounding layout cannot squeeze the table below
            // its fitted size. With visibleRows -1 the height follows the current row count, e.g.
            // 8 rows at 18 px give 144.
            owner.table.setMinimumSize(size);
            owner.table.setPreferredSize(size);
            if(owner.scrollPane != null) {
                // This assumes a header exists whenever a scroll pane does; the 3 pixels add
                // spacing below it.
                int headerHeight = owner.table.getTableHeader().getPreferredSize().height + 3;
                // Worked example: a 200 by 100 table, a 15 px scroll bar and a 20 px header give
                // 215 by 123.
                int scrollBarWidth = owner.scrollPane.getVerticalScrollBar().getPreferredSize().width;
                Dimension scrollSize = new Dimension(size.width + scrollBarWidth, size.height + headerHeight);
                owner.scrollPane.setPreferredSize(scrollSize);
                // The minimum copies the preferred size, so the scroll pane keeps room for the
                // sized rows plus the header and the bar.
                owner.scrollPane.setMinimumSize(owner.scrollPane.getPreferredSize());
            }
            // Revalidation makes the panel lay out again with the new sizes.
            owner.panel.revalidate();
        }
    }
}
