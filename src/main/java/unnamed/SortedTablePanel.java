/*
 * Wraps a SortableTable in a scroll pane with striped cell renderers. Once given a table model and
 * a selection model, it sets up the columns and keeps the view on the selected row. The
 * constructor prepares the renderers and table settings. setModel must come next, because
 * scrollToSelection reads the selection model that setModel stores. linkTo joins the column models
 * of two panels through listeners registered on each side.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

public final class SortedTablePanel extends ToggleablePanel
{
 private ListSelectionModel    selectionModel       = null;
 private final JScrollPane     scrollPane           = new JScrollPane();
 final SortableTable table              = new SortableTable();
 private StripedCellRenderer         highlightRenderer    = null;
 private RenderableCellRenderer               numberRenderer       = null;
 private RenderableCellRenderer               stateRenderer        = null;
 private StripedCellRenderer             textRenderer         = null;
 private IconCellRenderer                  iconRenderer         = null;
 boolean updating;
 
 public SortedTablePanel()
 {
  SortedTablePanel self = this;
  // Every renderer uses the Highlight theme colour with a stripe width of 3.
  self.highlightRenderer = new StripedCellRenderer(UiTheme
    .getColor("Highlight"), 3);
  self.stateRenderer = new RenderableCellRenderer();
  self.stateRenderer.setStripeColor(UiTheme.getColor("Highlight"));
  self.stateRenderer.setStripeWidth(3);
  self.numberRenderer = new RenderableCellRenderer();
  self.numberRenderer.setStripeColor(UiTheme.getColor("Highlight"));
  self.numberRenderer.setStripeWidth(3);
  self.iconRenderer = new IconCellRenderer();
  self.iconRenderer.setIcon(Icons.loadIcon(self, "edit16.gif"));
  self.iconRenderer.setStateIcon(Icons
    .loadIcon(self, "state_null16.gif"));
  self.iconRenderer.setStripeColor(UiTheme.getColor("Highlight"));
  self.iconRenderer.setStripeWidth(3);
  // The field is typed StripedCellRenderer but holds a DateTimeCellRenderer, which setModel
  // assigns to column 5.
  self.textRenderer = new DateTimeCellRenderer();
  self.textRenderer.setStripeColor(UiTheme.getColor("Highlight"));
  self.textRenderer.setStripeWidth(3);
  SortedTablePanel self2 = this;
  self2.table.changeSelection(0, 0, false, false);
  self2.table.setAutoscrolls(true);
  self2.table.setIntercellSpacing(new Dimension(0,0));
  self2.table.setPreferredScrollableViewportSize(new Dimension(500, 70));
  self2.table.setShowHorizontalLines(false);
  self2.table.setShowVerticalLines(false);
  self2.table.setCellSelectionEnabled(false);
  self2.table.setRowSelectionAllowed(true);
  self2.table.setColumnSelectionAllowed(false);
  // The vertical scroll bar always shows, so the viewport width does not change as rows appear or
  // disappear.
  self2.scrollPane
    .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
  self2.scrollPane.getViewport().setBackground(
    UiTheme.getColor("White"));
  self2.scrollPane.getViewport().add(self2.table, null);
  self2.setLayout(new BorderLayout());
  self2.add(self2.scrollPane, BorderLayout.CENTER);
 }
 
 /**
  * Sets the table and selection models and configures the columns.
  * 
  * @param tableModel
  *          The new model value
  */
 public final void setModel(ReportTableModel tableModel, ListSelectionModel selectionModel2)
 {
  // Both models are required. The selection model is kept in the field because scrollToSelection
  // reads it.
  if(tableModel == null || selectionModel2 == null) throw new IllegalArgumentException();
  this.selectionModel = selectionModel2;
  int rowHeight = 20;
  table.setModel(tableModel);
  table.setSelectionModel(selectionModel2);
  // The highlight renderer is the fallback for Object. Columns 1, 2, 3 and 5 get specific
  // renderers, while columns 0 and 4 get none of their own here.
  table.setDefaultRenderer(Object.class,
    highlightRenderer);
  table.autoSizeColumn(0, 0, 12, true);
  table.setColumnRenderer(1, numberRenderer);
  table.autoSizeColumn(1, 0, 0, false);
  table.setColumnRenderer(2, stateRenderer);
  table.autoSizeColumn(2, 0, 0, false);
  table.setColumnRenderer(5, textRenderer);
  table.setColumnRenderer(3, iconRenderer);
  table.autoSizeColumn(3, 0, 0, false);
  table.setRowHeight(rowHeight);
  table.autoSizeColumnFull(0, 100, 10, true, false);
  // The listeners are added after both models are installed and before the first scroll.
  tableModel.addTableModelListener(new TableChangeListener(this));
  selectionModel.addListSelectionListener(new SelectionRefreshListener(this));
  scrollToSelection();
  repaintHeader();
 }
 
 final void repaintHeader()
 {
  table.getTableHeader().repaint();
 }
 
 /**
  * Scrolls the table to the first selected row.
  */
 final void scrollToSelection()
 {
  int loop = this.selectionModel.getMinSelectionIndex();
  // -1 means no row is selected, so there is nothing to scroll to.
  if (loop == -1) return;
  Rectangle targetRectangle = this.table.getCellRect(loop, 0, false);
  // The scroll is queued with invokeLater, so it runs after the events already pending on the
  // Swing event thread.
  if (targetRectangle != null)
      SwingUtilities.invokeLater(new TableRowScroller(this, this.table,
                                                      targetRectangle));
 }
 
 public final void setName(String value)
 {
  super.setName(value);
  // Names the table after the panel; for example, "events" gives "eventsSortedTable".
  this.table.setName(value + "SortedTable");
 }
 
 /**
  * Links the column models of this panel and the given one, each way.
  * 
  * @param panel the other panel
  */
 public final void linkTo(SortedTablePanel panel)
 {
  // Each panel's column model gets a listener whose source is the other panel.
  this.addColumnListener(this, panel);
  this.addColumnListener(panel, this);
 }
 
 private void addColumnListener(
  SortedTablePanel source,
  SortedTablePanel target)
 {
  TableColumnModel columnModel = target.table.getTableHeader()
    .getColumnModel();
  // The listener goes on the target's column model and is built with this panel and the source. In
  // both calls from linkTo, the first argument is the panel that linkTo ran on.
  columnModel.addColumnModelListener(new ColumnMoveListener(this, source));
 }
}
