/*
 * A label whose preferred width is capped at the owning NamedIconLabel's preferredWidth while
 * keeping its own preferred height, so it can be narrower but never wider.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

final class ClampedWidthLabel extends JLabel {
    private NamedIconLabel layout;

    ClampedWidthLabel(NamedIconLabel layout) {
        super();
        this.layout = layout;
    }

    public final Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        return new Dimension(Math.min(this.layout.preferredWidth, preferredSize.width), preferredSize.height);
    }
}
