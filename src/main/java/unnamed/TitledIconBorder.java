/*
 * Draws an icon at the start of a TitledBorder's title by padding the title text with spaces and
 * painting the icon over that gap after the border itself is painted.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.border.TitledBorder;

/**
 * A titled border whose title starts with an icon.
 */
public final class TitledIconBorder extends TitledBorder {
    /**
     * Six spaces of title text reserve the room the icon is drawn into; their width depends on the
     * font, not on the icon.
     */
    private static final String ICON_ROOM = "      ";
    private final Icon icon;

    public TitledIconBorder(String title, Icon icon) {
        super(icon == null ? title : ICON_ROOM + title);
        this.icon = icon;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        super.paintBorder(c, g, x, y, width, height);
        if (icon != null) {
            // EDGE_SPACING, TEXT_INSET_H and TEXT_SPACING are TitledBorder's own offsets, so the
            // icon starts where the padded title text begins, at the border's top y.
            int left = x + EDGE_SPACING + TEXT_INSET_H + TEXT_SPACING;
            icon.paintIcon(c, g, left, y);
        }
    }
}
