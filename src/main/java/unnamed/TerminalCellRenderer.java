package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The indicator in the table.
 */
final class TerminalCellRenderer extends DefaultTableCellRenderer
{
    /**
     * The source of the needed icons.
     */
    private ConnectPanel iconSource = null;

    //--- Constructor

    TerminalCellRenderer(ConnectPanel iconSource)
    {
        super();

        //Save this.
        this.iconSource = iconSource;
    }


    //--- Actions

    /**
     * {@inheritDoc}
     */
    public final Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        //Do basic table cell renderer stuff like set colors, focus, etc.
        super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);

        // The value must be a non-null Boolean; null causes an exception when it is unboxed.
        Boolean displayed = (Boolean) value;
        setIcon(displayed ? iconSource.icon : null);

        setToolTipText(
            displayed ?
                "Terminal detected on local network segment." : null);

        //Return this renderer back to swing.
        return this;
    }
}
