/*
 * Timer callback that passes its ZoomablePanel to ZoomablePanel.enableRange each time the timer
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@link ActionListener} that refreshes the owning panel.
 */
final class ZoomRangeTimerListener implements ActionListener
{
    /**
     * Creates a new RefreshActionListener instance.
     *
     * @param panelParam the panel to refresh
     */
    ZoomRangeTimerListener(final ZoomablePanel panelParam)
    {
        // The panel is kept as given and handed unchanged to enableRange on every firing.
        owner = panelParam;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent eventParam)
    {
        // The pointer has rested: the range is shown again.
        ZoomablePanel.enableRange(owner);
    }

    /**
     * The panel to refresh.
     */
    private ZoomablePanel owner;
}
