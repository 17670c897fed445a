package unnamed;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
* Cell renderer that shows a button when the cell value is true.
*/
public final class ButtonCellRenderer extends StripedCellRenderer{

	private final JButton button;
	private final JPanel panel = new JPanel();

	public ButtonCellRenderer(final String label){
		// The label must not be null.
		if (label == null){
			throw new NullPointerException();
		}

		this.button = new JButton(label);

		this.panel.add(this.button);
	}

	public Component getTableCellRendererComponent(final JTable table, 
		Object value, boolean isSelected, boolean hasFocus, int row, int column){

		// Set background color for selected or focused row
		if (isSelected || hasFocus){
			this.panel.setBackground(table.getSelectionBackground());
		}
		else{
			this.panel.setBackground(table.getBackground());
		}

		//Show the button only for a true value
		if ((value instanceof Boolean) && ((Boolean)value).booleanValue()){
			this.button.setVisible(true);
		}
		else{
			this.button.setVisible(false);
		}

		// The same panel and button are reused for every cell, so each call must set both
		// background and visibility.
		return panel;
	}
}
