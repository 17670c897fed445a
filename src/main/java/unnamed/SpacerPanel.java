/*
 * Non-opaque panel that prefers zero width and height, asking its layout for no space.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Transparent spacer panel.
 */
public class SpacerPanel extends JPanel {

    public SpacerPanel() {
        this.setOpaque(false);
        this.setPreferredSize(new Dimension(0, 0));
    }
}
