package portal.core.protocol.commander;

import unnamed.ConfigStatus;

/**
 * The result handler interface that handles the processing of responses from the
 * command sender.
 * 
 */
public interface ResultHandler {
    
    /**
     * Called on a message, i.e. a log item.
     * 
     * @param message
     */
    public void onMessage(String message);

    /**
     * Called on a transaction.
     * 
     * @param status
     */
    public void onTransaction(ConfigStatus status);

}
