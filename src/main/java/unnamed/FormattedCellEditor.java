package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.Format;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/** Editor for simple cells that use a formatter to display the
    value. */

public final
class FormattedCellEditor implements TableCellEditor {

/** Converter for values to text representations. */

   final Format format;

/** Text field used for the underlying editor. */

   final JTextField textField = new JTextField();

/** Listeners notified of editing events. */

   private final PrioritizedMultiMap listeners = new PrioritizedMultiMap();

/** Current associated table. */

   JTable table;

/** Original value displayed in the cell. */

   Object originalValue;

/** Current editing row. */

   int editingRow;

/** Current editing column. */

   int editingColumn;

/** Current displayed value. */

   Object currentValue;

/** Listener registered on the table model being edited. */

   private TableModelListener modelListener = new CellEditorSyncListener(this);

/** Table model being used by the cell editor. */

   private TableModel tableModel;

/** Create a cell editor with the default format (no special
    interpretation or modification of text). */

   public FormattedCellEditor () {
      this(new StringFormat());
   }

/** Create a cell editor for a given format.

    @param format Format used to display the value. */

   private FormattedCellEditor (Format format) {
      this.format = format;

      // Plain formats use a commit action on each text change. Asynchronous formats use a parsing
      // task instead.
      textField.getDocument().addDocumentListener(new TextCommitAction(this));
   }

/** Create a cell editor for a format using asynchronous parsing.

    @param format Format used to display and parse the cell value. */

   public FormattedCellEditor (AsyncFormatter format) {
      this.format = format;

      textField.getDocument().addDocumentListener(new InputCommitTask(this, format));
   }

/** Set the value being edited and store it in the table.

    @param obj New value being edited.

    @param color Text color for the editor. */

   final void setEditorValue (Object obj, Color color) {
      this.currentValue = obj;
      textField.setForeground(color);
      // Each edited value is written straight into the table, so cancelling has to restore the
      // original value.
      table.setValueAt(currentValue, editingRow, editingColumn);
   }

/** Parse the text and make it the value being edited.

    @param text Text typed into the editor. */

   final void commitValue (String text) throws ParseException {
      setEditorValue(format.parseObject(text), Color.black);
   }

/** Mark the text as refused: the cell keeps its original value until the text parses. */

   final void cancelEdit () {
      setEditorValue(originalValue, Color.red);
   }

   final public 
   Component getTableCellEditorComponent (JTable table, Object obj, boolean selected,
                                          int row, int column)
   {
      this.table = table;
      this.originalValue = obj;
      this.editingRow = row;
      this.editingColumn = column;

      this.textField.setText(this.format.format(obj));

      TableModel newModel = table.getModel();

      // Only one table model is listened to at a time; the old one is detached when another table
      // starts editing.
      if (tableModel != null) {
         tableModel.removeTableModelListener(modelListener);
      }

      tableModel = newModel;
      tableModel.addTableModelListener(modelListener);

      return textField;
   }

/** Get the current displayed value.

    @return Current displayed value. */

   final public 
   Object getCellEditorValue ()
   {
      return currentValue;
   }

/** Check whether the cell is editable (always true).

    @param event Event used to request editing.

    @return {@code true}.  Editing always succeeds. */

   final public 
   boolean isCellEditable (EventObject event) {
      return true;
   }

/** Check whether to change the selected cell (always true).

    @param event Event used to request the editing.

    @return {@code true}.  Editing always succeeds. */

   final public 
   boolean shouldSelectCell (EventObject event) {
      return true;
   }

/** Notify listeners that the editing should stop.

    @return {@code true}.  Editing is never canceled. */

   final public 
   boolean stopCellEditing () {
      ChangeEvent event = new ChangeEvent(this);

      listeners.forEach(new EditingStoppedNotifier(this, event));

      return true;
   }

/** Cancel the cell editing operation. */

   final public 
   void cancelCellEditing () {
      // Puts back the value shown before editing began, undoing the direct writes made by
      // setEditorValue.
      table.setValueAt(originalValue, editingRow, editingColumn);
      fireEditingChanged();
   }

/** Notify listeners that the editing was canceled. */

   final void fireEditingChanged () {
      ChangeEvent event = new ChangeEvent(this);

      listeners.forEach(new EditingCanceledNotifier(this, event));
   }

/** Add a listener for cell editing. */

   final public 
   void addCellEditorListener (CellEditorListener listener) {
      // Listeners are added with priority 0.
      listeners.add(0, listener);
   }

/** Remove a listener for cell editing. */

   final public 
   void removeCellEditorListener (CellEditorListener listener) {
      listeners.remove2(listener);
   }
}

// FormattedCellEditor
