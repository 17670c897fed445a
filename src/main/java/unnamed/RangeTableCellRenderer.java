/*
 * Table cell renderer that shows a value in one shared LimitedTextField and builds a tooltip from
 * a numeric range and a description. The range text is built once, in the constructor. Each render
 * then sets the text, tooltip, background, border and accessible description on that same field.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public final class RangeTableCellRenderer extends StripedCellRenderer
{

    public RangeTableCellRenderer(CyclicBigDecimalRange range, String description)
    {
        label = new LimitedTextField();
        String limitString = "";
        // Example: min 1, max 10 and description "Rate" give "Minimum: 1  Maximum: 10", then a new
        // line and "Rate". A missing bound drops its part, and an empty description adds no line;
        // description must not be null.
        if(range.getMin() != null)
            limitString = (new StringBuilder()).append(limitString).append("Minimum: ").append(range.getMin()).append("  ").toString();
        if(range.getMax() != null)
            limitString = (new StringBuilder()).append(limitString).append("Maximum: ").append(range.getMax()).toString();
        if(!description.equals(""))
            limitString = (new StringBuilder()).append(limitString).append("\n").append(description).toString();
        this.description = limitString;
    }

    public final Component getTableCellRendererComponent(JTable table, Object position, boolean selected, boolean focus, int row, int column)
    {
        label.setText(position != null ? position.toString() : null);
        if(table.isCellEditable(row, column))
            label.setToolTipText(StringUtils.toHtml((new StringBuilder()).append(description).append("\n(Click or F2 to edit)").toString()));
        else
            label.setToolTipText(StringUtils.toHtml((new StringBuilder()).append(description).append("\n(Not editable)").toString()));
        if(selected)
            label.setBackground(table.getSelectionBackground());
        else
            label.setBackground(rowBackground(row, table));
        if(focus)
        {
            label.setBorder(BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1));
            // A focused, editable cell falls back to its row stripe even when it is selected, so
            // the selection colour does not show under the edit border.
            if(table.isCellEditable(row, column))
                label.setBackground(rowBackground(row, table));
        } else
        {
            label.setBorder(null);
        }
        // A null value gives the text "Integer null" here, because StringBuilder appends null as
        // that word.
        label.getAccessibleContext().setAccessibleDescription((new StringBuilder()).append("Integer ").append(position != null ? position.toString() : null).toString());
        return label;
    }

    private final LimitedTextField label;
    private final String description;
}
