/*
 * Table cell editor that edits integer cells with a spinner whose bounds depend on the row, taken
 * from an IndexMapper. The base DefaultCellEditor is built around a DecimalField, and then its
 * editorComponent and delegate are replaced so that values pass through the spinner. Pressing
 * Enter in the spinner's text field fires the delegate, which stops editing. Cells that are not
 * editable get a read-only text field instead.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public final class SpinnerCellEditor extends DefaultCellEditor
{

    ValidatedSpinner spinner = new ValidatedSpinner();
    private IndexMapper range;

    public SpinnerCellEditor(IndexMapper indexCorrelator)
    {
        super(new DecimalField());
        // A click count of 0 lets any mouse click start editing.
        setClickCountToStart(0);
        range = indexCorrelator;
        editorComponent = spinner;
        // 2 is SwingConstants.LEFT, so numbers sit at the left edge of the field.
        spinner.getEditorTextField().setHorizontalAlignment(2);
        delegate = new ValueCellEditorDelegate(this);
        spinner.getEditorTextField().addActionListener(delegate);
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        if(!$assertionsDisabled && !(value instanceof Integer))
            throw new AssertionError();
        Integer vIn = (Integer)value;
        if(table.getModel().isCellEditable(row, column))
        {
            SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
            spinner.setValue(vIn);
            // Bounds come from the row: if forward(3) returns 1 and backward(3) returns 10, row 3
            // accepts values from 1 to 10.
            model.setMinimum(new Integer(range.forward(row)));
            model.setMaximum(new Integer(range.backward(row)));
            JPanel toReturn = new JPanel();
            // All three sizes pin the spinner's height at 24 pixels.
            spinner.setMinimumSize(new Dimension(0, 24));
            spinner.setPreferredSize(new Dimension(0, 24));
            spinner.setMaximumSize(new Dimension(0, 24));
            toReturn.setBorder(null);
            toReturn.setBackground(spinner.getEditorTextField().getBackground());
            toReturn.setLayout(new ColumnLayout());
            toReturn.add(spinner, new LayoutParams(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
            toReturn.addFocusListener(new SpinnerEditorFocusForwarder(spinner));
            spinner.addValidationListener(new StopEditingListener(this));
            return toReturn;
        } else
        {
            JTextField dummy;
            (dummy = new JTextField()).setText(value.toString());
            dummy.setEditable(false);
            return dummy;
        }
    }

    private static boolean $assertionsDisabled;

    static 
    {
        $assertionsDisabled = !SpinnerCellEditor.class.desiredAssertionStatus();
    }

  /**
   * Delegate that routes the editor's value through the spinner, so ending an edit reads the
   * spinner's current value.
   */
  final class ValueCellEditorDelegate extends EditorDelegate {
    private SpinnerCellEditor owner;

    ValueCellEditorDelegate(SpinnerCellEditor owner) {
      // EditorDelegate is an inner class of DefaultCellEditor, so it must be created on an
      // enclosing editor instance.
      owner.super();
      this.owner = owner;
    }

    @Override
    public final Object getCellEditorValue() {
      return owner.spinner.getValue();
    }

    @Override
    public final void setValue(Object value) {
      assert value instanceof Integer;
      owner.spinner.setValue(value);
    }
  }
}
