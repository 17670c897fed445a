/*
 * Runs on a background thread started by the button listeners and turns the frame's current input
 * into one request through the frame's command sender. The operation type chooses the call: GET
 * and GET_NOTIFY go to sendGet, GET_NEXT and NOTIFY_GET_NEXT go to sendGetNext, and SET goes to
 * sendSet, while any other type sends nothing. The fields and the selected object are read when
 * the thread runs, not when the task is created, and each text field is trimmed first, so " slot1
 * " is sent as "slot1".
 */
package portal.core.protocol.commander;

import unnamed.ProfileKey;
import unnamed.OperationType;

/**
 * The runnable class that calls the command sender.
 * 
 */
final class CommandTask implements Runnable {
    
    /**
     * Creates a new task.
     */
    CommandTask(CommanderFrame frame, OperationType type) {
        this.frame = frame;
        this.type = type;
    }
    
    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    public final void run() {
        
        // perform the appropriate
        if (this.type.equals(OperationType.GET) || this.type.equals(OperationType.GET_NOTIFY)) {
            this.frame.sender.sendGet(this.frame.targetField.getText().trim(),
                                      this.frame.contextField.getText().trim(),
                                      ((ProfileKey)this.frame.objectModel.getSelected()).getName(),
                                      this.frame.instanceField.getText().trim(),
                                      type);
        }
        else if (this.type.equals(OperationType.GET_NEXT) || this.type.equals(OperationType.NOTIFY_GET_NEXT)) {
            // The type is passed on so that sendGetNext builds a descending range for either
            // get-next variant.
            this.frame.sender.sendGetNext(this.frame.targetField.getText().trim(),
                                          this.frame.contextField.getText().trim(),
                                          ((ProfileKey)this.frame.objectModel.getSelected()).getName(),
                                          this.frame.instanceField.getText().trim(),
                                          type);
        }
        else if (this.type.equals(OperationType.SET)) {
            // The value text is trimmed and encoded with the platform charset. sendSet always uses
            // SET, so the type is not passed.
            this.frame.sender.sendSet(this.frame.targetField.getText().trim(),
                                      this.frame.contextField.getText().trim(),
                                      ((ProfileKey)this.frame.objectModel.getSelected()).getName(),
                                      this.frame.instanceField.getText().trim(),
                                      this.frame.valueField.getText().trim().getBytes());
        }

    }
    
    /* state */
    private CommanderFrame frame;
    private OperationType type;
}
