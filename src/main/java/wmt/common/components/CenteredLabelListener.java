package wmt.common.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

import unnamed.LinkArrow;

/**
 * Keeps a label centred over a component as it moves or resizes.
 *
 */
final class CenteredLabelListener extends ComponentAdapter {
    /**
     * The label kept centred over the bounds source.
     */
    private JLabel label;

    /**
     * The component over which the label is centred.
     */
    private LinkArrow boundsSource;

    /**
     * The online lock panel that we are listening to.
     */
    private OnlineLockPanel parent;

    /**
     * Creates the label, adds it to the panel's link panel and centres it.
     *
     */
    CenteredLabelListener(
        final OnlineLockPanel panel,
        final LinkArrow bounds
    ) {
        super();

        parent = panel;
        boundsSource = bounds;

        label = new HideableLabel(this, parent.icon);
        parent.linkPanel.add(label);
        // The size is fixed from the preferred size before centring, because centerLabel uses the
        // label's current size.
        label.setSize(label.getPreferredSize());
        centerLabel();
    }

    /**
     * When layout changes happen, then we have to re-centre the label.
     */
    private void centerLabel() {
        final Rectangle bounds = boundsSource.getBounds();
        final Dimension size = label.getSize();

        // This centres the label on the bounds. For example, x=10, width=100 and a label width of
        // 20 give a label x of 50. A label larger than the bounds gets a smaller x than the
        // bounds.
        label.setLocation(
            bounds.x + (bounds.width - size.width) / 2,
            bounds.y + (bounds.height - size.height) / 2);
    }

    /**
     * Re-centres the label when the component moves.
     *
     * @param event
     */
    public final void componentMoved(final ComponentEvent event) {
        centerLabel();
    }

    /**
     * Re-centres the label when the component is resized.
     *
     * @param event
     */
    public final void componentResized(final ComponentEvent event) {
        centerLabel();
    }
}
