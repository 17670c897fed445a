/*
 * Writes the sender's output into the commander frame's log. Messages are appended as they arrive.
 * Each transaction is written as a header line with its object count, plus the status description
 * when the state is an error, and then one "> name instance value" line for each object.
 */
package portal.core.protocol.commander;

import unnamed.BaseObject;
import unnamed.ConfigStatus;

final class LogResultHandler implements ResultHandler {
    
    public final void onMessage(String message) {
        // No newline is added here, because logMessage already ends each message with the line
        // separator.
        this.frame.appendText(message, false);
    }
    
    public final void onTransaction(ConfigStatus status) {
        Object[] objects = status.toArray();
        String text = "Transaction received with " + objects.length + " objects";
        if (status.getState().isError()) {
            text = text + ", with and error status of " + status.getState().getDescription();
        }
        this.frame.appendText(text, true);
        for (int i = 0; i < objects.length; i++) {
            BaseObject object = (BaseObject)objects[i];
            text = "> " + object.getDefinition().getName() + " " + object.getInstance() + " " + object;
            this.frame.appendText(text, true);
        }
    }
    
    LogResultHandler(CommanderFrame frame) {
        this.frame = frame;
    }
    
    private CommanderFrame frame;
}
