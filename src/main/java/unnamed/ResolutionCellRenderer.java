/*
 * Renders grid cells with HTML tooltips: column 0 gives the editable range 0 to model.reset() with
 * resolution 1 and an F2 hint, other columns say they are not editable, and rows where
 * model.getLabel returns text get that text first in the tooltip and a red foreground.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that shows the editable range as a tooltip and marks rows with a problem in red.
 */
final class ResolutionCellRenderer extends DefaultTableCellRenderer {
    private final GridModel model;

    /**
     * Constructor.
     *
     * @param model grid model
     */
    public ResolutionCellRenderer(GridModel model) {
        this.model = model;
    }

    /** {@inheritDoc} */
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // With model.getItems2() false the default rendering is returned with no tooltip or colour
        // change.
        if (! model.getItems2()) {
            return cell;
        }
        String tip;
        if (column == 0) {
            StringBuffer tipBuf = new StringBuffer();
            tipBuf.append(Messages.getText("GENERIC_MINIMUM"));
            tipBuf.append(" ");
            tipBuf.append(0);
            tipBuf.append(" ");
            tipBuf.append(Messages.getText("GENERIC_MAXIMUM"));
            tipBuf.append(" ");
            tipBuf.append(model.reset());
            tipBuf.append(" Resolution: 1");
            tipBuf.append("<br>(Click F2 to Edit)");
            tip = tipBuf.toString();
        }
        else {
            tip = "(Not editable)";
        }
        // The default renderer reuses one component for every cell, so the foreground is reset
        // first; otherwise the red of an error row would carry over to the next cell.
        applyForeground(table, cell, table.getForeground());
        String errTip = model.getLabel(row);
        if (errTip != null) {
            StringBuffer buf = new StringBuffer();
            buf.append("<html>");
            buf.append(errTip);
            buf.append("<br>");
            buf.append(tip);
            buf.append("</html>");
            tip = buf.toString();
            applyForeground(table, cell, Color.RED);
            ((JComponent) cell).setToolTipText(tip);
        }
        else {
            ((JComponent) cell).setToolTipText("<html>" + tip + "</html>");
        }
        return cell;
    }

    private static  void applyForeground(JTable table, Component component, Color fg) {
        // A disabled table always shows light gray, even on error rows.
        if (table.isEnabled()) {
            component.setForeground(fg);
        }
        else {
            component.setForeground(Color.LIGHT_GRAY);
        }
    }
}
