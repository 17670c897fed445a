package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.OperationType;
import unnamed.ProfileKey;
import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
 * The listener for a click event on the "notify get next" button.
 * 
 * <p>
 * This is the action which attempts to obtain a value that has been selected
 * from the target device. The responsibility of this listener is to collect the
 * required data and pass it to the command sender for processing via a command
 * task thread.
 * </p>
 * 
 */
final class NotifyGetNextListener implements ActionListener {

    /**
     * Creates a new notify get next button listener.
     * 
     * @param frame
     *            the parent protocol commander frame
     */
    NotifyGetNextListener(CommanderFrame frame) {
        this.frame = frame;
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    public final void actionPerformed(ActionEvent event) {

        // sync the preferences
        CommanderFrame frame = this.frame;
        AppPreferences.putSetting(PreferenceKey.commanderInstance, frame.instanceField.getText());
        AppPreferences.putSetting(PreferenceKey.commanderSlot, frame.contextField.getText());
        // Nothing can be sent if no object is selected in the object model.
        ProfileKey selected = frame.selectedObject();
        if (selected == null) {
            return;
        }
        AppPreferences.putSetting(PreferenceKey.commanderObject, selected.getName());
        AppPreferences.setValues(frame.targetField.getText());

        // start the sender in a background thread
        new Thread(new CommandTask(frame, OperationType.NOTIFY_GET_NEXT)).start();
    }

    /* state */
    private CommanderFrame frame;
}
