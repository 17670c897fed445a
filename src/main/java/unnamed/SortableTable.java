package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table which displays a header for selecting the sort on each
 * table column.
 */
public final class SortableTable extends AutoSizeTable
   {
   /**
    * One renderer instance is shared by every column header.
    */
   private SortHeaderRenderer headerRenderer = new SortHeaderRenderer(this);

   /**
    * Create the table and listen for clicks on its header.
    */
   public SortableTable()
      {
      super(true);
      // Header clicks are routed to sortByClickedColumn to sort.
      getTableHeader().addMouseListener(new ClickAdapter(this));
      } // SortableTable()

   /**
    * Create the default data for the table.
    */
   protected final TableModel createDefaultDataModel()
      {
      return new EmptyReportTableModel(
                      this);
      }

   public final void setModel(final TableModel model)
      {
      // This is checked only with assertions enabled. Otherwise a different model is accepted, and
      // the cast in getSortableModel throws ClassCastException.
      assert model instanceof ReportTableModel;
      super.setModel(model);
      } // setModel()

   final ReportTableModel getSortableModel()
      {
      TableModel model = getModel();
      assert model instanceof ReportTableModel;
      return (ReportTableModel)model;
      } // getSortableModel()

   public final void addColumn(final TableColumn column)
      {
      super.addColumn(column);
      column.setHeaderRenderer(headerRenderer);
      } // addColumn()

   /**
    * Sort on the model column under the clicked header point.
    */
   static void sortByClickedColumn(final SortableTable table, final MouseEvent event)
      {
      ReportTableModel model = table.getSortableModel();
      int column = table.getTableHeader().columnAtPoint(event.getPoint());
      // -1 means the point is outside every column.
      if (column != -1)
         {
         // The view index is converted because columns may be reordered on screen.
         model.setSelectedIndex(table.convertColumnIndexToModel(column));
         }
      } // sortByClickedColumn()

   /**
    * Set the accessible description of the label, with the prefix when one
    * is given.
    */
   static void setSortDescription(final SortableTable table, final JLabel label,
                          final String prefix, final String text)
      {
      // A null or empty prefix leaves the text alone, without a leading space.
      if (prefix != null && prefix.length() > 0)
         {
         label.getAccessibleContext()
              .setAccessibleDescription(prefix + " " + text);
         return;
         }
      label.getAccessibleContext().setAccessibleDescription(text);
      } // setSortDescription()
   } // public final class SortableTable
