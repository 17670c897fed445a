/*
 * Draws a Displayable cell value as an icon-only label, with the Displayable's text as its tooltip
 * and the table's selection background when the cell is selected. Any exception, such as a value
 * that is not a Displayable, makes it return null.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import wmt.common.framework.Displayable;

public final class LabelCellRenderer
    extends StripedCellRenderer
{

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1,
                                                         int i, int j)
    {
        try
        {
            Displayable device = (Displayable)obj;
            JLabel jlabel = new JLabel(device.getIcon());
            if(flag)
            {
                jlabel.setOpaque(true);
                jlabel.setBackground(jtable.getSelectionBackground());
            }
            jlabel.setToolTipText(device.getText());
            return jlabel;
        }
        catch(Exception exception)
        {
        }
        return null;
    }
}
