package portal.core.protocol.commander;

import unnamed.ConfigListener;
import unnamed.ConfigStatus;
import unnamed.IndexedEvent;

/**
 * The adapting configuration listener that forwards received transactions to
 * the sender's result handler.
 * 
 */
final class TransactionForwarder implements ConfigListener {

    /**
     * Forwards every transaction in a session to the sender's sink, in the order they arrive.
     */
    TransactionForwarder(CommandSender sender) {
        super();
        this.sender = sender;
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    public final void handleEvent(IndexedEvent event) {

        // report an empty session
        ConfigStatus status = event.nextTransaction();
        // A session with no transactions is logged rather than passed to the sink as an empty
        // status.
        if (status == null) {
            this.sender.logMessage("No transactions received in the session");
        }

        // loop through
        while (status != null) {

            // forward the transaction
            this.sender.sink.onTransaction(status);

            // next transaction
            status = event.nextTransaction();
        }
    }

    private CommandSender sender;
}
