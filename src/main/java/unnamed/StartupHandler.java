/*
 * Receives discovery callbacks for the connect panel. Each port entry is handed to the panel's
 * recentStore through addLater, and the end of the discovery refreshes the panel.
 */
package unnamed;

import wmt.common.app.CallbackListener;
import wmt.common.app.PortEntry;

/**
 * Adds each terminal found by the discovery to the connect page's address table.
 */
final class StartupHandler implements CallbackListener
{
    private final ConnectPanel owner;

    StartupHandler(ConnectPanel owner)
    {
        this.owner = owner;
    }

    public final void onPortSelected(PortEntry entry)
    {
        owner.recentStore.addLater(entry);
    }

    /**
     * The discovery has given up; the page is shown again as it stands.
     */
    public final void onClosed()
    {
        owner.refresh();
    }
}
