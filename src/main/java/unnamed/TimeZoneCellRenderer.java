/*
 * List renderer that shows a TimeZone entry by its ID string, such as UTC, and passes every other
 * value unchanged to the default renderer. The panel argument is accepted by both constructors but
 * is not stored.
 */
package unnamed;

import java.awt.Component;
import java.util.TimeZone;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class TimeZoneCellRenderer extends DefaultListCellRenderer {
    private TimeZoneCellRenderer(final TimeZonePanel timezonepanel,
                                 final byte byte0) { }

    public final Component getListCellRendererComponent(final JList jlist,
                                                         final Object val,
                                                         final int index,
                                                         final boolean isSelected,
                                                         final boolean cellHasFocus) {
        Object val2 = val;

        // Only TimeZone values are replaced. Null and other types reach DefaultListCellRenderer as
        // given, and it renders them in the usual way.
        if (val2 instanceof TimeZone) {
            val2 = ((TimeZone) val2).getID();
        }

        return super.getListCellRendererComponent(jlist, val2, index, isSelected, cellHasFocus);
    }

    TimeZoneCellRenderer(final TimeZonePanel timezonepanel) {
        this(timezonepanel, (byte) 0);
    }
}
