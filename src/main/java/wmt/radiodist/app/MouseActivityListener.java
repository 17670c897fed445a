/*
 * While the startup dialog is active, each mouse move over it resets the terminal discovery's
 * attempt count.
 */
package wmt.radiodist.app;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class MouseActivityListener extends MouseMotionAdapter {
    private RadioWmtBuilderInternal owner;

    MouseActivityListener(RadioWmtBuilderInternal owner) {
        this.owner = owner;

    }
    public final void mouseMoved(MouseEvent event) {
            if (this.owner.startupDialog.isActive()) {
                this.owner.discovery.resetAttempts();
            }
    }
}
