/*
 * Renders each ResourceSlot table cell as text chosen by column, tinting the background by the
 * slot's state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class SignalCellRenderer extends DefaultTableCellRenderer
{

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        // Every cell value must be a ResourceSlot; columns past 5 keep the text set by the
        // superclass.
        ResourceSlot resourceslot = (ResourceSlot)obj;
        switch(j)
        {
        case 0:
            setText((new StringBuffer()).append("").append(resourceslot.getUsageCount()).toString());
            break;

        case 1:
            setText(resourceslot.getKey().toString());
            break;

        case 2:
            setText(resourceslot.getConfig().toString());
            break;

        case 3:
            setText(String.valueOf(resourceslot.getPriority()));
            break;

        case 4:
            setText(resourceslot.getHandlerOwner().toString());
            break;

        case 5:
            setText(Arrays.asList(resourceslot.getHandlers()).toString());
            break;
        }
        // Slots with waiters get solid blue; others fade from that blue toward white as idle time
        // grows. For example 500 ms idle gives f 0.5, so red 34 + 0.5 * 221 = 144 and green 136 +
        // 0.5 * 119 = 195 after truncation; at 1000 ms or more both reach 255.
        if(resourceslot.hasWaiters())
        {
            setBackground(new Color(34, 136, 255));
        } else
        {
            float f = resourceslot.getIdleMillis() / 1000.0F;
            setBackground(new Color(blend(34, f), blend(136, f), 255));
        }
        return this;
    }

    private static int blend(int i, float f)
    {
        return (int)Math.min(255F, (float)i + f * (float)(255 - i));
    }
}
