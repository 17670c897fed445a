/*
 * Wraps a table, a "Select All" button and a "Fill Selection" button in one panel for copying the
 * top selected row into the rows below it. The constructor builds and lays out the components
 * once. bind then attaches the data, selection model, table model and value source, and must come
 * before fillRows or fillDefaultRows, because those install editors from the bound source. The
 * shared selection listener is re-attached on every bind, and panelHelper lets setEditable switch
 * all four components on or off together.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import wmt.common.components.TableData;

public final class AutoFillSelectionPanel
{
   public AutoFillSelectionPanel(JLabel name)
   {
      // The public constructor gives each panel its own fresh MnemonicAllocator, so mnemonics are
      // allocated per panel.
      this(name, new MnemonicAllocator());
   }

   private AutoFillSelectionPanel(JLabel name, MnemonicAllocator mnemonics)
   {
      // This must be assigned before the buttons are set up below, because both mnemonic
      // assignments go through it.
      layoutManager = mnemonics;

      table.setPreferredScrollableViewportSize(new Dimension(100, 100));
      // Header drag is disabled so columns stay where they were added, which keeps the fixed
      // column indices used by the sizing methods stable.
      table.getTableHeader().setReorderingAllowed(false);
      table.setName("AutoFillSelectionTable");

      // Create the select-all button.
      selectAllButton.setName("SelectAllButton");
      selectAllButton.setText("Select All");
      // Alt+A is requested for Select All and Alt+S for Fill Selection; the allocator receives
      // both requests.
      layoutManager.assignButtonMnemonic(selectAllButton, KeyEvent.VK_A);
      selectAllButton.setToolTipText("Select all the rows in the table.");
      selectAllButton.addActionListener(new StopActionListener(this));

      // Create the fill button.
      fillButton.setName("FillSelectionButton");
      fillButton.setIcon(Icons.autofillIcon.loadIcon(this, false));
      fillButton.setText("Fill Selection");
      layoutManager.assignButtonMnemonic(fillButton, KeyEvent.VK_S);
      fillButton.setToolTipText("Copy the top row of the selection into the selected rows below.");
      fillButton.addActionListener(new ResetAction(this));

      // One listener is created per panel and reused for every selection model passed to bind.
      selectionListener = new SelectionStateListener(this);

      // Link mnemonic to table.
      name.setLabelFor(table);

      // Grouping the table, scroll pane and both buttons lets setEditable enable or disable them
      // with one call.
      panelHelper.add(table);
      panelHelper.add(scrollPane);
      panelHelper.add(fillButton);
      panelHelper.add(selectAllButton);

      // Assemble components.
      scrollPane.getViewport().add(table);
      // The scroll pane spans three grid columns of row 0 and takes all spare vertical space
      // (weighty 1.0).
      panel.add(scrollPane, new LayoutParams(0, 0, 3, 1, 0.0, 1.0, 18, 1,
         new Insets(0, 0, 0, 0), 0, 0));
      // The spacer in column 0 of row 1 takes all spare horizontal space (weightx 1.0), pushing
      // both buttons to the right end of the row.
      panel.add(new SpacerPanel(), new LayoutParams(0, 1, 1, 1, 1.0, 0.0, 18, 2,
         new Insets(0, 0, 0, 0), 0, 0));

      // The 12-pixel top inset separates the buttons from the table; the fill button also gets a
      // 6-pixel left gap from Select All.
      Insets buttonInsets = new Insets(12, 0, 0, 0);
      panel.add(selectAllButton, new LayoutParams(1, 1, 1, 1, 0.0, 0.0, 18, 0,
         buttonInsets, 0, 0));
      buttonInsets = new Insets(12, 6, 0, 0);
      panel.add(fillButton, new LayoutParams(2, 1, 1, 1, 0.0, 0.0, 18, 0, buttonInsets, 0, 0));
   }

   public final void bind(TableData data, ListSelectionModel selectionModel,
      TableModel model, IndexedValueSource source)
   {
      // All four arguments are checked before any field changes, so a rejected call leaves the
      // previous binding in place.
      Preconditions.check(new Object[] {data, selectionModel, model, source});
      dataSource = data;
      this.selectionModel = selectionModel;
      fillContext = source;
      table.setModel(model);
      table.setSelectionModel(this.selectionModel);
      // Removing before adding keeps the listener registered only once when bind is called again
      // with the same selection model.
      this.selectionModel.removeListSelectionListener(selectionListener);
      this.selectionModel.addListSelectionListener(selectionListener);
      // Calling the listener directly with a null event brings its state into line with the new
      // selection at once, without waiting for the first selection change.
      selectionListener.valueChanged(null);
   }

   /**
    * cols, minWidths and maxWidths are parallel arrays; the loop runs over cols.length, so each
    * width array needs at least that many entries. Editors come from the value source set by bind.
    */
   public final void fillRows(int[] cols, int[] minWidths, int[] maxWidths)
   {
      editorRegistry.installEditors(fillContext, table);
      table.fitRowHeight(0, true);
      // Columns are only auto-sized when the table has more than two columns; otherwise only
      // editors and row height are updated.
      if (table.getColumnCount() > 2)
      {
         for (int index = 0; index < cols.length; index++)
         {
            table.autoSizeColumnFull(cols[index], minWidths[index], maxWidths[index],
               true, true);
         }
      }
   }

   /**
    * Same as fillRows, but with a fixed sizing: column 0 with both bounds 0, and column 3 with
    * bounds 0 and 10.
    */
   public final void fillDefaultRows()
   {
      editorRegistry.installEditors(fillContext, table);
      table.fitRowHeight(0, true);
      if (table.getColumnCount() > 2)
      {
         table.autoSizeColumnFull(0, 0, 0, true, true);
         table.autoSizeColumnFull(3, 0, 10, true, true);
      }
   }

   public final void setEditable(boolean flag)
   {
      panelHelper.setEnabled(flag);
   }

   public final JComponent getPanel()
   {
      return panel;
   }

   public final boolean isShowingModel(TableModel model)
   {
      boolean result = false;
      // Compares by identity, so an equal but distinct model counts as not shown.
      if (table.getModel() == model)
      {
         result = true;
      }
      return result;
   }

   public final void stopEditing()
   {
      stopCellEditing();
   }

   /**
    * Asks the active cell editor to commit its value to the table; does nothing when no cell is
    * being edited.
    */
   final void stopCellEditing()
   {
      TableCellEditor editor = null;
      if ((editor = table.getCellEditor()) != null)
      {
         editor.stopCellEditing();
      }
   }

   private final JPanel panel = new JPanel(new ColumnLayout());
   private final AutoSizeTable table = new AutoSizeTable(true);
   private ListSelectionListener selectionListener;

   /**
    * The fill button, data source, selection model and panel helper are package-visible; the other
    * fields are private.
    */
   final javax.swing.JButton fillButton = new javax.swing.JButton();
   private final javax.swing.JButton selectAllButton = new javax.swing.JButton();
   private final javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane();
   private final ColumnEditorRegistry editorRegistry = new ColumnEditorRegistry();
   TableData dataSource;
   ListSelectionModel selectionModel;
   private IndexedValueSource fillContext;
   ValidityGroup panelHelper = new ValidityGroup();
   private final MnemonicAllocator layoutManager;
}
