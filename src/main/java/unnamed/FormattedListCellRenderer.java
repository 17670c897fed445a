/*
 * A list cell renderer that passes each value through an optional java.text.Format before the
 * default rendering.
 */
package unnamed;

import java.awt.Component;
import java.text.Format;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class FormattedListCellRenderer extends DefaultListCellRenderer {
    private Format format;

    public FormattedListCellRenderer() {
        this.format = null;
    }

    public FormattedListCellRenderer(Format format) {
        this.format = null;
        this.setFormat(format);
    }

    public final void setFormat(Format format) {
        Checks.check(format);
        this.format = format;
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
        // Without a format, the raw value goes to the default renderer. If the format throws, the
        // cell shows an empty string instead of failing to paint.
        if (this.format != null) {
            try {
                value = this.format.format(value);
            } catch (Exception e) {
                value = "";
            }
        }

        return super.getListCellRendererComponent(list, value, index, selected, focused);
    }
}
