/*
 * Label that routes its painting through an UnavailableOverlayPainter and keeps the icon last set
 * by setIcon so it can put it back later. Calls to setEnabled go to the painter instead of the
 * label, and setShown is the only way to change the label's own enabled state.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

public final class AnimatedLabel extends JLabel implements ActionListener, Paintable {
    private UnavailableOverlayPainter painter;
    private Icon idleIcon = null;
    private Icon frameIcon = null;
    private Timer animationTimer = null;

    public AnimatedLabel() {
        this(false);
    }

    public AnimatedLabel(String text) {
        this(false);
        this.setText(text);
    }

    private AnimatedLabel(boolean ignored) {
        this.painter = new UnavailableOverlayPainter(this, 0);
    }

    /**
     * Leaves JLabel's own enabled flag untouched; only the painter's state changes.
     */
    public final void setEnabled(boolean enabled) {
        this.painter.setComponentEnabled(enabled);
    }

    public final void setShown(boolean enabled) {
        super.setEnabled(enabled);
    }

    public final void paint(Graphics graphics) {
        this.painter.paint(graphics);
    }

    /**
     * Gives access to JLabel's own painting, since paint is overridden to go through the painter.
     */
    public final void paintContent(Graphics graphics) {
        super.paint(graphics);
    }

    public final void setIcon(Icon icon) {
        // Stored so that actionPerformed can restore this icon later.
        this.idleIcon = icon;
        super.setIcon(this.idleIcon);
    }

    public final void actionPerformed(ActionEvent event) {
        // Restores the stored icon only for events that have no source; any other event is
        // ignored.
        if (event.getSource() == null) {
            this.getIcon();
            Icon icon = this.idleIcon;
            super.setIcon(icon);
            this.repaint();
        }
    }
}
