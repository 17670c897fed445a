/*
 * Runnable that carries one parse result. When run, it hands the original text and the parsed
 * value to sink.setValue on whatever thread runs it.
 */
package unnamed;

/**
 * Delivers one parsed value, with the text it was parsed from, to the sink.
 */
final class ParsedValueDelivery implements Runnable {
    private AsyncFormatter owner;
    private ValueSink sink;
    private String text;
    private Object value;

    ParsedValueDelivery(AsyncFormatter owner, ValueSink sink, String text, Object value) {
        this.owner = owner;
        this.sink = sink;
        this.text = text;
        this.value = value;
    }

    public final void run() {
        sink.setValue(text, value);
    }
}
