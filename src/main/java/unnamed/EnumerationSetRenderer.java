/*
 * Renders a table cell holding a Displayable array as an IconRow with a fixed icon size. The row
 * is coloured with the selection colour or the striped row colour and bordered when focused. Its
 * accessible description names each value and each blank slot.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;

import wmt.common.framework.Displayable;

public final class EnumerationSetRenderer extends StripedCellRenderer {

	private final int columns;
	private final int blankCount;
	private final Dimension size;
	private final Border emptyBorder;
	private final Border selectedBorder;

	public EnumerationSetRenderer(Dimension size, int blankCount, int spacing, int top, int left, int bottom, int right) {
		this.size = size;
		this.columns = 1;
		this.blankCount = blankCount;
		this.emptyBorder = BorderFactory.createEmptyBorder(1, 2, 1, 0);
		// Focused cells get a one-pixel PrimaryTwo line plus one pixel of empty space on the left;
		// the Math.max calls work out to insets 0, 1, 0, 0.
		this.selectedBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1),
				BorderFactory.createEmptyBorder(Math.max(0, 0), Math.max(0, 1), Math.max(0, 0), Math.max(0, -1)));
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		IconRow iconRow;
		JComponent component = (iconRow = new IconRow()).populate((Displayable[]) value, size, blankCount, columns);
		component.setBackground(isSelected ? table.getSelectionBackground() : rowBackground(row, table));
		if (hasFocus) {
			component.setBorder(selectedBorder);
		} else {
			component.setBorder(emptyBorder);
		}
		AccessibleContext accessibleContext = component.getAccessibleContext();
		int blanks = blankCount;
		Object cellValue = value;
		String s = "EnumerationSet ";
		Displayable[] values = (Displayable[]) cellValue;
		int count = 0;
		if (values != null && values.length > 0) {
			for (int index = 0; index < values.length; index++) {
				count++;
				s = (new StringBuffer()).append(s).append(values[index].getTitle()).append(" ").toString();
			}
		}
		// Blanks pad the description up to blankCount: two values titled A and B with blankCount 4
		// give "EnumerationSet A B Blank Blank ".
		for (int index = count; index < blanks; index++) {
			s = (new StringBuffer()).append(s).append("Blank ").toString();
		}
		accessibleContext.setAccessibleDescription(s);
		return component;
	}

}
