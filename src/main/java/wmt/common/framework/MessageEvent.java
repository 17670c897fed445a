/*
 * An event that carries a text message together with the source that raised it; the message may be
 * null.
 */
package wmt.common.framework;

import java.util.EventObject;

public final class MessageEvent extends EventObject {
    private final String message;

    public MessageEvent(Object source, String message)
    {
        super(source);
        this.message = message;
    }

    public final String getMessage()
    {
        return message;
    }
}
