/*
 * Edits decimal table cells with a spinner and converts between the spinner's BigDecimal and the
 * BigNumber the table holds. For an editable cell, getTableCellEditorComponent loads the value,
 * sets the spinner model's comparable value and maximum from the data source's origin and scale,
 * and returns the spinner inside a fixed-height panel. For a read-only cell it returns a
 * non-editable text field showing the value's text. Enter in the spinner's text field reaches the
 * delegate, which ends editing as Swing's EditorDelegate does.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public final class BigDecimalCellEditor extends DefaultCellEditor {
	ValidatedSpinner spinner = new DefaultValueHolder(this, 0);
	private Coordinates dataSource;

	public BigDecimalCellEditor(Coordinates dataSource) {
		super(new DecimalField());
		setClickCountToStart(0);
		this.dataSource = dataSource;
		// Replaces the DecimalField handed to super, so the table shows and sizes the spinner
		// instead.
		editorComponent = spinner;
		spinner.getEditorTextField().setHorizontalAlignment(2);
		// A new delegate replaces the one super built around the text field, so getCellEditorValue
		// and setValue go through the spinner.
		delegate = new BigDecimalEditorDelegate(this);
		spinner.getEditorTextField().addActionListener(delegate);
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The cast to BigNumber assumes the value is a BigNumber, beyond the Number that
        // the assert checks.
        assert value instanceof Number;
        BigNumber number = (BigNumber)value;
        if (table.getModel().isCellEditable(row, column)) {
            BigDecimalSpinnerModel model = (BigDecimalSpinnerModel)spinner.getModel();
            spinner.setValue(number.bigDecimalValue());
            model.setComparableValue((Comparable)dataSource.getOrigin().bigDecimalValue());
            model.setMaximum(dataSource.getScale().bigDecimalValue());
            JPanel panel = new JPanel();
            spinner.setMinimumSize(new Dimension(0, 24));
            spinner.setPreferredSize(new Dimension(0, 24));
            spinner.setMaximumSize(new Dimension(0, 24));
            panel.setBorder(null);
            panel.setBackground(spinner.getEditorTextField().getBackground());
            panel.setLayout(new GridBagLayoutManager());
            panel.add(spinner, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
            panel.addFocusListener(new SpinnerEditorFocusForwarder(spinner));
            spinner.addValidationListener(new StopEditingListener(this));
            return panel;
        }
        JTextField field;
        (field = new JTextField()).setText(value.toString());
        field.setEditable(false);
        return field;
    }

   final
   class BigDecimalEditorDelegate extends EditorDelegate
   {
      private BigDecimalCellEditor field;

      BigDecimalEditorDelegate(final BigDecimalCellEditor field)
      {
         // Qualified superclass constructor call: EditorDelegate is an inner class of
         // DefaultCellEditor, so it must be bound to the outer editor instance.
         field.super();
         this.field = field;
      }

      public Object getCellEditorValue()
      {
         // Wraps the spinner's current BigDecimal in a new BigNumber, the type setValue and
         // getTableCellEditorComponent expect back.
         return new BigNumber((BigDecimal)field.spinner.getValue());
      }

      public void setValue(final Object value)
      {
         assert(value instanceof BigNumber);

         field.spinner.setValue(((BigNumber)value).bigDecimalValue());
      }
   }
}
