/*
 * Component listener that re-lays out one component whenever the component it is registered on is
 * moved, resized or shown.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

final class RevalidateOnResize extends ComponentAdapter
{
    private JComponent component;

    RevalidateOnResize(PanelContext context, JComponent component)
    {
        this.component = component;
    }

    public final void componentMoved(ComponentEvent evt)
    {
        revalidateComponent();
    }

    public final void componentResized(ComponentEvent evt)
    {
        revalidateComponent();
    }

    public final void componentShown(ComponentEvent evt)
    {
        revalidateComponent();
    }

    private void revalidateComponent()
    {
        // Invalidate marks the layout as stale, so the layout pass that revalidate queues
        // recomputes it.
        this.component.invalidate();
        this.component.revalidate();
    }
}
