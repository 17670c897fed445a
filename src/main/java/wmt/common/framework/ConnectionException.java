/*
 * IOException that keeps a short title as its message and a separate, longer detail text for
 * display.
 */
package wmt.common.framework;

import java.io.IOException;

public class ConnectionException extends IOException {
    private String detail;

    public ConnectionException() {
        this("Connection failed", "This problem could have occurred because the terminal is not operational,\nor as the result of a network problem.\n\n");
    }
    public ConnectionException(String title) {
        // With only a title given, the title also serves as the detail.
        this(title, title);
    }
    public ConnectionException(String title, String detail) {
        super(title);
        this.detail = detail;
    }

    public final String getDetail() {
        return detail;
    }
}
