/*
 * Renders a table cell as a one-item combo box, as plain striped label text, or as an empty cell.
 * The choice depends on whether the value is null, whether the cell is editable and the two
 * constructor flags. The same combo and label serve every cell, so each call resets items,
 * tooltip, border and background before returning one of them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class ComboCellRenderer extends StripedCellRenderer {
    private JComboBox combo;
    private StripedCellRenderer defaultRenderer;
    private final Border plainBorder;
    private final Border focusBorder;
    private boolean alwaysEditable;
    private boolean comboMode;

    public ComboCellRenderer() {
        combo = null;
        defaultRenderer = new StripedCellRenderer();

        plainBorder = new EmptyBorder(4, 4, 4, 4);

        combo = new JComboBox();
        combo.setFont(UiTheme.getDialogPlain11());
        combo.setBorder(plainBorder);
        combo.setRenderer(new HighlightingListCellRenderer(Color.red));
        // One pixel of line plus three of empty space make four pixels, the same inset as
        // plainBorder, so the content doesn't shift when a cell gains or loses focus.
        focusBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1), new EmptyBorder(3, 3, 3, 3));
        alwaysEditable = true;
        comboMode = false;
    }

    /**
     * The first flag sets alwaysEditable and the second sets comboMode; the no-argument
     * constructor runs first, so these replace its defaults of true and false.
     */
    public ComboCellRenderer(boolean flag, boolean flag1) {
        this();
        comboMode = flag1;
        alwaysEditable = flag;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The superclass call prepares this label for the row before the branches below override
        // its text, border and background.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean showValue = false;
        // A null value is never shown; otherwise alwaysEditable shows every value, and without it
        // only values in editable cells are shown.
        if(value != null) {
            if(alwaysEditable)
                showValue = true;
            else
                showValue = table.isCellEditable(row, column);
        }
        JComponent jcomponent;
        if(showValue) {
            if(!(comboMode && !table.isCellEditable(row, column))) {
                combo.removeAllItems();
                combo.addItem(value);
                combo.setSelectedItem(value);
                combo.getAccessibleContext().setAccessibleDescription((new StringBuffer()).append("Combo ").append(value).toString());
                if(table.isCellEditable(row, column))
                    combo.setToolTipText("(Click or F2 to edit)");
                else
                    combo.setToolTipText("(Not editable)");
                jcomponent = combo;
            } else {
                setText(value.toString());
                jcomponent = this;
            }
            if(hasFocus)
                jcomponent.setBorder(focusBorder);
            else
                jcomponent.setBorder(plainBorder);
        } else {
            jcomponent = (JComponent)defaultRenderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        }
        // For example, a selected cell that has focus and is editable keeps its stripe colour, so
        // the cell about to be edited stands out from the selection.
        if(isSelected && (!hasFocus || !table.isCellEditable(row, column)))
            jcomponent.setBackground(table.getSelectionBackground());
        else
            jcomponent.setBackground(rowBackground(row, table));

        return jcomponent;
    }
}
