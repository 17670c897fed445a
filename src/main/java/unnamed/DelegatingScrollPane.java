package unnamed;

import java.awt.Graphics;

import javax.swing.JScrollPane;

/**
 * A scroll pane that hands enabling and painting to an overlay painter
 */
public final class DelegatingScrollPane extends JScrollPane implements Paintable
{
    /**
     * Enabling and painting go through the overlay, which calls back into setShown and
     * paintContent.
     */
    private UnavailableOverlayPainter delegate = new UnavailableOverlayPainter(this, 1);

    /**
     * Sets the enabled property for this component through the overlay painter
     *
     * @param status the new status of this component
     */
    public final void setEnabled(boolean status)
    {
        // Does not call super directly; the painter decides when setShown is applied.
        delegate.setComponentEnabled(status);
    }

    public final void setShown(boolean enabled)
    {
        super.setEnabled(enabled);
    }

    public final void paint(Graphics g)
    {
        delegate.paint(g);
    }

    /**
     * Real Swing painting, called by the overlay painter.
     */
    public final void paintContent(Graphics g)
    {
        super.paint(g);
    }
}
