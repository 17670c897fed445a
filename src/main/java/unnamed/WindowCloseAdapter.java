/*
 * Window listener that calls the owning SecurityPanel's onLoaded when a close is requested on the
 * window. Other window events use the empty defaults of WindowAdapter.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter {
    private SecurityPanel owner;

    WindowCloseAdapter(SecurityPanel securitypanel) {
        super();
        owner = securitypanel;
    }

    public final void windowClosing(WindowEvent windowevent) {
        owner.onLoaded();
    }
}
