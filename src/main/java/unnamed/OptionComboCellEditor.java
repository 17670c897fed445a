/*
 * Table cell editor backed by a non-editable combo box that starts editing on a single click.
 * Options come from the array given at construction, or, once an option source is set, are
 * reloaded from it for the cell's row and column each time editing starts. An inner delegate moves
 * values between the cell and the combo's selection and listens to the combo's actions.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public final class OptionComboCellEditor extends DefaultCellEditor {
   private OptionSource source;

   public OptionComboCellEditor() {
      this(new Object[0]);
   }

   public OptionComboCellEditor(Object[] v) {
      super(new JComboBox());
      this.source = null;
      this.setClickCountToStart(1);
      JComboBox f;
      (f = this.getComboBox()).setFont(UiTheme.getDialogPlain11());
      f.setModel(new DefaultComboBoxModel(v));
      f.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1), new EmptyBorder(3, 3, 3, 3)));
      f.setRenderer(new HighlightingListCellRenderer(Color.red));
      f.setEditable(false);
      // Swing client property that marks the combo box as a table cell editor.
      f.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
      this.delegate = new ComboBoxCellEditor(this);
      f.addActionListener(this.delegate);
   }

   final public void setOptionSource(OptionSource c) {
      this.source = c;
   }

   final public Component getTableCellEditorComponent(JTable g, Object l, boolean isSelected, int u, int i) {
      JComboBox x = this.getComboBox();
      if (this.source != null) {
         x.removeAllItems();
         // getOptions receives the column first and then the row, the reverse of the table's
         // argument order.
         x.setModel(new DefaultComboBoxModel(this.source.getOptions(i, u)));
      }

      // The value is selected only after the model is replaced, so it is matched against the new
      // options.
      this.delegate.setValue(l);
      x.setBackground(g.getBackground());
      return x;
   }

   final JComboBox getComboBox() {
      assert this.getComponent() instanceof JComboBox;
      return (JComboBox)this.getComponent();
   }

  final class ComboBoxCellEditor extends EditorDelegate {
      private OptionComboCellEditor owner;

      ComboBoxCellEditor(OptionComboCellEditor typeComboCellEditor) {
          typeComboCellEditor.super();
          this.owner = typeComboCellEditor;
      }

      public void setValue(Object value) {
          JComboBox box;

          box = owner.getComboBox();
          box.setSelectedItem(value);
      }

      public Object getCellEditorValue() {
          JComboBox box;
          Object value;

          box = owner.getComboBox();
          value = box.getSelectedItem();
          // An empty list also yields null here, because the default combo model returns null for
          // an index out of range.
          if(value == null) {
              // Fall back to the first item
              value = box.getItemAt(0);
          }
          return value;
      }
  }
}
