package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public final class BigDecimalCellEditor extends DefaultCellEditor {
	ValidatedSpinner spinner = new DefaultValueHolder(this, 0);
	private Coordinates dataSource;

	public BigDecimalCellEditor(Coordinates dataSource) {
		super(new DecimalField());
		// A click count of 0 starts editing at once.
		setClickCountToStart(0);
		this.dataSource = dataSource;
		editorComponent = spinner;
		// An alignment of 2 is SwingConstants.LEFT.
		spinner.getEditorTextField().setHorizontalAlignment(2);
		delegate = new BigDecimalEditorDelegate(this);
		spinner.getEditorTextField().addActionListener(delegate);
	}

	/**
	 * Editable cells get a spinner bounded by the data source's origin and scale, wrapped in a
	 * panel; other cells get a read-only text field showing the value.
	 */
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The cast to DecimalNumber assumes the value is a DecimalNumber, beyond the Number that
        // the assert checks.
        assert value instanceof Number;
        DecimalNumber number = (DecimalNumber)value;
        if (table.getModel().isCellEditable(row, column)) {
            BigDecimalSpinnerModel model = (BigDecimalSpinnerModel)spinner.getModel();
            spinner.setValue(number.bigDecimalValue());
            model.setComparableValue((Comparable)dataSource.getOrigin().bigDecimalValue());
            model.setMaximum(dataSource.getScale().bigDecimalValue());
            JPanel panel = new JPanel();
            // The height is fixed at 24 and the width left to the layout.
            spinner.setMinimumSize(new Dimension(0, 24));
            spinner.setPreferredSize(new Dimension(0, 24));
            spinner.setMaximumSize(new Dimension(0, 24));
            panel.setBorder(null);
            panel.setBackground(spinner.getEditorTextField().getBackground());
            panel.setLayout(new GridBagLayoutManager());
            panel.add(spinner, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
            panel.addFocusListener(new EditorFocusListener(this));
            spinner.addValidationListener(new CellEditorStopper(this));
            return panel;
        }
        JTextField field;
        (field = new JTextField()).setText(value.toString());
        field.setEditable(false);
        return field;
    }
}
