/*
 * Renders a table cell as one centred icon label, with the cell value's text as both tooltip and
 * accessible description. A null value shows the null icon if one is set and otherwise the default
 * icon; a non-null value always shows the default icon. Setting either icon grows one shared size
 * so that both icons fit.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class IconTableCellRenderer2 extends StripedCellRenderer {

	private Icon defaultIcon = null;
	private Icon nullIcon = null;
	/**
	 * One label is reused for every cell, so each call must reset its background, icon and
	 * tooltip.
	 */
	private final JLabel label = new JLabel();
	/**
	 * Width and height only grow from 16: adding a 24x12 icon makes them 24x16.
	 */
	private int iconWidth = 16;
	private int iconHeight = 16;

	public IconTableCellRenderer2() {
		this.label.setOpaque(true);
		this.applySize();
	}

	public final void setDefaultIcon(Icon icon) {
		this.defaultIcon = icon;
		this.growToFit(this.defaultIcon);
	}

	public final void setNullIcon(Icon icon) {
		this.nullIcon = icon;
		this.growToFit(this.nullIcon);
	}

	public final Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (isSelected)
			this.label.setBackground(table.getSelectionBackground());
		else this.label.setBackground(this.rowBackground(row, table));
		Icon icon = value == null ? this.nullIcon : null;
		Icon shownIcon = icon != null ? icon : this.defaultIcon;
		String tooltip = value != null ? value.toString() : null;
		this.label.setIcon(shownIcon);
		this.label.setHorizontalAlignment(SwingConstants.CENTER);
		this.label.setToolTipText(tooltip);
		this.label.getAccessibleContext().setAccessibleDescription(tooltip);
		return this.label;
	}

	private void growToFit(Icon icon) {
		if (icon != null) {
			this.iconWidth = Math.max(this.iconWidth, icon.getIconWidth());
			this.iconHeight = Math.max(this.iconHeight, icon.getIconHeight());
			this.applySize();
		}
	}

	private void applySize() {
		// Adds 4 pixels of padding, so 16x16 icons give a 20x20 label.
		Dimension bounds = new Dimension(this.iconWidth + 4, this.iconHeight + 4);
		this.label.setMinimumSize(bounds);
		this.label.setPreferredSize(bounds);
	}
}
