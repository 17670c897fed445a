/*
 * Renders any table value as text in one shared text field. The tooltip tells whether the cell can
 * be edited, and the background comes from the striped row colors.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;

public final class StringCellRenderer extends StripedCellRenderer {

    public StringCellRenderer() {
        textField = new JTextField();
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1,
                                                   int i, int j) {
        String s = null;
        String s1 = null;
        // A null value leaves both text and tooltip null, so the field shows nothing and no
        // tooltip appears.
        if (obj != null) {
            s = obj.toString();
            if (jtable.isCellEditable(i, j)) {
                s1 = "(Click or F2 to edit)";
            } else {
                s1 = "(Not editable)";
            }
        }
        textField.setText(s);
        textField.setToolTipText(s1);
        if (flag) {
            textField.setBackground(jtable.getSelectionBackground());
        } else {
            textField.setBackground(rowBackground(i, jtable));
        }
        if (flag1) {
            textField.setBorder(BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1));
            // A focused editable cell uses the row background even when selected, so it does not
            // take the selection color.
            if (jtable.isCellEditable(i, j)) {
                textField.setBackground(rowBackground(i, jtable));
            }
        } else {
            textField.setBorder(null);
        }
        AccessibleContext accessiblecontext = textField.getAccessibleContext();
        // The value 42 gives "String 42", and null gives "String null".
        String s3 = (new StringBuffer()).append("String ").append(obj != null ? ((Object) (obj.toString())) : null).toString();
        accessiblecontext.setAccessibleDescription(s3);
        return textField;
    }

    private final JTextField textField;
}
