/*
 * Keeps a static set of registered Identifier objects and, when a frame is about to close, asks
 * for confirmation only if that set is not empty. buildMessage turns the registered entries into
 * the dialog text.
 */
package unnamed;

import java.awt.Frame;
import java.util.HashSet;
import java.util.Set;

public final class CloseConfirmation {

    static final CloseConfirmation INSTANCE = new CloseConfirmation();

    /**
     * Shared across the whole application; because it is a Set, registering an equal Identifier
     * twice keeps one entry.
     */
    static Set closeables = new HashSet();

    static {
        Object[] options = {"Close", "Cancel"};
    }

    private CloseConfirmation() {

    }

    public static void register(Identifier closeable) {

        closeables.add(closeable);
    }

    public static void unregister(Identifier closeable) {

        closeables.remove(closeable);
    }

    public static boolean confirmClose(Frame frame) {

        // With nothing registered, closing is allowed without showing any dialog.
        if (closeables.size() == 0)
            return true;

        else {
            CloseConfirmDialog dialog = new CloseConfirmDialog(frame);
            // The result comes from confirmed() on the dialog once show returns.
            dialog.show();
            return dialog.confirmed();
        }

    }

    // lists the message of every registered closeable, then asks for confirmation
    static String buildMessage() {
        StringBuffer buffer = new StringBuffer();
        for (Identifier closeable : (Set<Identifier>) closeables) {
            buffer.append(closeable.getValue());
            buffer.append("\n\n");
        }
        buffer.append("Are you sure you want to close?");
        return buffer.toString();
    }

}
