/*
 * Renders a cell holding a PhysicalLocation array as one combined icon with no text. An empty
 * array, null or any other value gives a blank cell. It also sets an accessible description
 * listing the locations' labels, or the raw value for non-array input.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.framework.PhysicalLocation;

/**
 * The renderer used to render {@link PhysicalLocation}s.
 */
public final class PhysicalLocationRenderer extends DefaultTableCellRenderer
{
    public final Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col)
    {
        // The superclass call sets the colours and borders first; the text and icon it set are
        // then replaced below.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

        final PhysicalLocation[] card = (value instanceof PhysicalLocation[]) ? (PhysicalLocation [])value
                : null;
        // Null, non-array and empty-array values all end up here with no text, icon or tooltip.
        if (card == null || card.length <= 0)
        {
            // Indicate that there is no associated card.
            this.setText(null);
            this.setIcon(null);
            this.setToolTipText(null);
        }
        else
        {
            this.setText(null);
            this.setIcon(IconCombiner.getCombinedIcon(card));
            this.setEnabled(true);
            this.setToolTipText(null);
        }

        // Example: labels A and B give "PhysicalLocationRenderer A B ". A null value gives
        // "PhysicalLocationRenderer null", because StringBuffer appends null as that text.
        AccessibleContext ac = this.getAccessibleContext();
        StringBuffer labelSB = new StringBuffer();
        labelSB.append("PhysicalLocationRenderer ");
        Object tempCard = value;
        if (tempCard instanceof PhysicalLocation[])
        {
            tempCard = card;
            if (tempCard != null && card.length > 0)
            {
                for (int i = 0; i < card.length; i++ )
                {
                    labelSB.append(card[i].getLabel());
                    labelSB.append(" ");
                }
            }
        }
        else
            labelSB.append(tempCard);
        ac.setAccessibleDescription(labelSB.toString());
        return this;
    }

}
