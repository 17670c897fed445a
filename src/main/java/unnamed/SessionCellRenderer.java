/*
 * Turns the ResourceSlot in each cell into text chosen by column index, then lets the default
 * label renderer draw that text, so selection colours and the focus border stay standard.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows one field of a session row of the sessions window per column: its packet count, type,
 * context, session id, instance and object names.
 */
final class SessionCellRenderer extends DefaultTableCellRenderer {
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Every column's value must be the whole ResourceSlot, not one field of it, or this cast
        // throws ClassCastException.
        ResourceSlot session = (ResourceSlot) value;
        String text;
        switch (column) {
        case 0:
            text = String.valueOf(session.getUsageCount());
            break;
        case 1:
            text = session.getKey().getLabel();
            break;
        case 2:
            text = String.valueOf(session.getConfig());
            break;
        case 3:
            text = String.valueOf(session.getPriority());
            break;
        case 4:
            text = String.valueOf(session.getHandlerOwner());
            break;
        // Any other column index lists the handler names: handlers a and b give "a, b", and no
        // handlers give an empty cell.
        default:
            StringBuffer names = new StringBuffer();
            ProfileKey[] objects = session.getHandlers();
            for (int i = 0; i < objects.length; i++) {
                names.append(i > 0 ? ", " : "").append(objects[i].getName());
            }
            text = names.toString();
        }
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}
