/*
 * Receiver of values keyed by channel name, which can also clear a single channel.
 */
package unnamed;

public interface ValueSink {
    void setValue(String channel, Object value);
    void clearValue(String channel);
}
