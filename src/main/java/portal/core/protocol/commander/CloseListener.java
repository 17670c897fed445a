package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ConnectionManager;

/**
 * The listener that handles the close action on the frame.
 * 
 * <p>
 * A close disconnects from all connected elements and exits the application.
 * </p>
 * 
 */
final class CloseListener implements ActionListener {

    /**
     * Creates a new close listener.
     * 
     * @param frame
     *            the parent protocol commander frame
     */
    CloseListener(CommanderFrame frame) {
        this.frame = frame;
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    public final void actionPerformed(ActionEvent event) {

        // disconnect from the host
        ConnectionManager.getInstance().disconnectAll();

        // exit the system now that we've disconnected
        System.exit(0);
    }

    /* state */
    private CommanderFrame frame;
}
