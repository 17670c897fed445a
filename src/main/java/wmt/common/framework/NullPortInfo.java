/*
 * A Measurable with no ports that is never ready and reports zero for its timestamp and priority,
 * naming any port number as Unknown Port followed by it.
 */
package wmt.common.framework;

final class NullPortInfo implements Measurable {
    NullPortInfo() {
    }

    public final int getCount() {
        return 0;
    }

    public final String nameOf(int port) {
        return "Unknown Port " + port;
    }

    public final boolean isReady() {
        return false;
    }

    public final long getTimestamp() {
        return 0L;
    }

    public final int getPriority() {
        return 0;
    }
}
