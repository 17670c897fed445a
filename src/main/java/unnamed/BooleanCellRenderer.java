/*
 * Renders Boolean table cells as one shared, centered check box. The box is ticked from the value,
 * enabled only when the cell is editable, and given a tooltip taken from a LabelSource; any other
 * value falls back to the striped base renderer. The same check box instance is reconfigured on
 * every call, so each call must set every property it relies on.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.border.Border;

public final class BooleanCellRenderer extends StripedCellRenderer {

    public BooleanCellRenderer() {
        // EditableChoice takes the true label first, so the order here is swapped: "On" for
        // true, "Off" for false.
        this("Off", "On");
    }

    private BooleanCellRenderer(String s, String s1) {
        this(new EditableChoice(s1, s));
    }

    /**
     * The check box is centered (horizontal alignment 0 is SwingConstants.CENTER) and paints its
     * border, so the focus line border set during rendering can show.
     */
    public BooleanCellRenderer(LabelSource filter) {
        checkBox = new JCheckBox();
        selectedBorder = BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1);
        checkBox.setHorizontalAlignment(0);
        checkBox.setBorderPainted(true);
        tooltips = filter;
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
        if (!(obj instanceof Boolean)) {
            return super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        }
        boolean flag2 = ((Boolean) obj).booleanValue();
        checkBox.setSelected(flag2);
        checkBox.setEnabled(jtable.isCellEditable(i, j));
        // The LabelSource gets the row index and this cell's editability; for example, an editable
        // true cell in row 2 gets getTrueLabel(2, true).
        String s = jtable.isCellEditable(i, j) ? flag2 ? tooltips.getTrueLabel(i, true) : tooltips.getFalseLabel(i, true) : flag2 ? tooltips.getTrueLabel(i, false) : tooltips.getFalseLabel(i, false);
        checkBox.setToolTipText(s);
        if (flag) {
            checkBox.setBackground(jtable.getSelectionBackground());
        } else {
            // Unlike the string renderer, an unselected cell uses the plain table background, not
            // a striped row color.
            checkBox.setBackground(jtable.getBackground());
        }
        if (flag1) {
            checkBox.setBorder(selectedBorder);
        } else {
            checkBox.setBorder(null);
        }
        checkBox.getAccessibleContext().setAccessibleDescription((new StringBuffer()).append("Toggle ").append(obj).toString());
        return checkBox;
    }

    private final JCheckBox checkBox;
    private Border selectedBorder;
    private final LabelSource tooltips;
}
