/*
 * Renders cells through a DefaultTableCellRenderer after formatting the value with
 * HtmlLinkColumn.formatValue. Cells are always drawn without the focus state and show a hand
 * cursor.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

final class CursorTableCellRenderer implements TableCellRenderer {
	private DefaultTableCellRenderer delegate;

	CursorTableCellRenderer(HtmlLinkColumn linkColumn, DefaultTableCellRenderer retVal) {
		this.delegate = retVal;
	}

	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		Component component = this.delegate.getTableCellRendererComponent(table,
				HtmlLinkColumn.formatValue(value), isSelected, false, row, column);

		// 12 is Cursor.HAND_CURSOR.
		component.setCursor(Cursor.getPredefinedCursor(12));

		return component;
	}
}
