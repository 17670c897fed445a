package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the <code>JTable</code> cells in the status table. If the object associated with the cell is a
 * <code>FilterGroup</code> then its label is rendered as a heading. Otherwise, the row is rendered like a normal
 * JTable.
 */
final class TableStatusRenderer extends DefaultTableCellRenderer
{
    /**
     * Creates a new TableStatusRenderer instance.
     */
    TableStatusRenderer()
    {
    }

    /**
     * {@inheritDoc}
     */
    public final Component getTableCellRendererComponent(final JTable tableParam, final Object valueParam, final boolean isSelectedParam, final boolean hasFocusParam, final int rowParam, final int columnParam)
    {
        // The superclass sets the value text and the selection colours. This method then overrides
        // them.
        final Component component =
                super.getTableCellRendererComponent(tableParam, valueParam, isSelectedParam, hasFocusParam, rowParam, columnParam);

        if (valueParam instanceof FilterGroup)
        {

            final FilterGroup group = (FilterGroup) valueParam;

            setText(group.getName());
            setBackground(Color.LIGHT_GRAY);
            setFont(UiTheme.getDialogBold11());
            setHorizontalAlignment(SwingConstants.CENTER);
        }
        else
        {
            // Resets the font, background and alignment, since the shared renderer component may
            // still hold heading styling from a group row.
            setBackground(isSelectedParam ? tableParam.getSelectionBackground() : tableParam.getBackground());
            setFont(tableParam.getFont());
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        // The superclass returns this renderer, so the setters above take effect on the returned
        // component.
        return component;
    }
}
