/*
 * IOException for failures while decoding data from a node, with a default or caller-supplied
 * message.
 */
package unnamed;

import java.io.IOException;

public final class NodeDecodeException extends IOException {

    public NodeDecodeException() {
        super("An error occurred while decoding data from the node");
    }

    public NodeDecodeException(String message) {
        super(message);
    }

}
