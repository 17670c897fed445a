/*
 * Renders table cells the default way, then applies the font held by the owning
 * FontAwareTableColumn. The font is read on every call, so the owner's current font is used each
 * time a cell paints.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ConfiguredCellRenderer extends DefaultTableCellRenderer
{

    private FontAwareTableColumn owner;

    /**
     * The byte argument is ignored. The package-private constructor below delegates here.
     */
    private ConfiguredCellRenderer(FontAwareTableColumn fontawaretablecolumn, byte byte0)
    {
        owner = fontawaretablecolumn;
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag,
                                                         boolean flag1, int i, int j)
    {
        final Component component = super.getTableCellRendererComponent(jtable, obj, flag, flag1, i,
            j);
        component.setFont(owner.font);
        return component;
    }

    ConfiguredCellRenderer(FontAwareTableColumn fontawaretablecolumn)
    {
        this(fontawaretablecolumn, (byte)0);
    }
}
