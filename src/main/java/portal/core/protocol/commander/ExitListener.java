package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ConnectionManager;

/**
 * The listener that handles the exit action on the frame.
 * 
 * <p>
 * This action disconnects from any connected elements and closes the
 * application.
 * </p>
 * 
 */
final class ExitListener implements ActionListener {

    /**
     * Creates a new exit listener.
     * 
     * @param frame
     *            the parent protocol commander frame
     */
    ExitListener(CommanderFrame frame) {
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
