package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import wmt.common.framework.Connection2;

/**
 * Generates visual representations for devices displayed in a list.
 */
public final class DeviceCellRenderer extends DefaultListCellRenderer {

	/**
	 * The panel used as a template.
	 */
	private final NamedIconLabel cellPanel = new NamedIconLabel();

	/**
	 * Default constructor.
	 */
	public DeviceCellRenderer() {
		// Must be opaque, or the selection background set for each cell would not be painted.
		this.cellPanel.setOpaque(true);
	}

	/**
	 * Generates the cell corresponding to the given value.
	 * @param list The root list.
	 * @param value The device model.
	 * @param index The list index.
	 * @param selected True if the item is selected.
	 * @param focused True if the item has the focus.
	 * @return The cell box.
	 */
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {

		Dimension preferredSize;
		Connection2 connection;

		// The superclass call computes the selection and focus colors that are copied to the panel
		// below.
		super.getListCellRendererComponent(list, value, index, selected, focused);
		// For a null value the default label is returned as the superclass configured it.
		if (value == null) {
			return this;
		} else {
			connection = (Connection2) value;
			this.cellPanel.setIcon(connection.getStatus().getIcon());
			this.cellPanel.setCustomName(connection.getShortName());
			this.cellPanel.setBaseName(connection.getDirectionName());
			this.cellPanel.setForeground(this.getForeground());
			this.cellPanel.setBackground(this.getBackground());
			// Clearing the preferred size first lets the panel measure its content again, not keep
			// the last cell's size.
			this.cellPanel.setPreferredSize((Dimension) null);
			preferredSize = this.cellPanel.getPreferredSize();
			// Rows are at least 24 pixels high, for example a measured height of 18 becomes 24.
			this.cellPanel.setPreferredSize(new Dimension(preferredSize.width, Math.max(24, preferredSize.height)));
			return this.cellPanel;
		}
	}
}
