/*
 * Sets one stored key and value on a ValueSink when run, so the update can be deferred as a
 * Runnable.
 */
package unnamed;

final class PropertyUpdateTask
    implements Runnable
{
    private ValueSink target;
    private String key;
    private Object value;

    PropertyUpdateTask(AsyncFormatter asyncFormatter, ValueSink sink, String key, Object value)
    {
        target = sink;
        this.key = key;
        this.value = value;
    }

    public final void run()
    {
        target.setValue(key, value);
    }
}
