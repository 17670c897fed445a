package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

/**
 * The listener for a click event on the "clear" button.
 * 
 * <p>
 * This is the action which clears the log to be free of messages.
 * </p>
 * 
 */
final class ClearListener implements ActionListener {

    /**
     * Creates a new clear button listener.
     * 
     * @param frame
     *            the parent protocol commander frame
     */
    ClearListener(CommanderFrame frame) {
        this.frame = frame;
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    public final void actionPerformed(ActionEvent event) {
        try {
            // Removing the whole document range clears the log; new output appends after it.
            this.frame.outputPane.getDocument().remove(0, this.frame.outputPane.getDocument().getLength());
        }
        catch (BadLocationException error) {
        // should never happen
        }
    }

    /* state */
    private CommanderFrame frame;
}
