/*
 * Runnable that passes the unparsed text to sink.clearValue; whoever runs it chooses the thread.
 * The owner is stored but never read.
 */
package unnamed;

/**
 * Tells the sink that the text did not parse, so it holds no value for it.
 */
final class ParseErrorDelivery implements Runnable {
    private AsyncFormatter owner;
    private ValueSink sink;
    private String text;

    ParseErrorDelivery(AsyncFormatter owner, ValueSink sink, String text) {
        this.owner = owner;
        this.sink = sink;
        this.text = text;
    }

    public final void run() {
        sink.clearValue(text);
    }
}
