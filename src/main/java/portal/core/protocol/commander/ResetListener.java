package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ConnectionManager;

/**
 * The listener that handles the reset action on the frame.
 * 
 * <p>
 * A reset disconnects from all connected elements.
 * </p>
 * 
 */
final class ResetListener implements ActionListener {

    /**
     * Creates a new reset listener.
     * 
     * @param frame
     *            the parent protocol commander frame
     */
    ResetListener(CommanderFrame frame) {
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
    }

    /* state */
    private CommanderFrame frame;
}
