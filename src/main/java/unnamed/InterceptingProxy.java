/*
 * Wraps a DataTable so that chosen Source properties are read and written through registered
 * PropertyAccessor handlers, while every other property, the row and column counts and the state
 * queries go straight to the wrapped table. Change notifications go through an ObservableHolder
 * built over the wrapped table with a ProxyRefreshCallback, and fireRefresh is the static hook
 * that fires a change on it. The wrapper does not allow rows to be removed or the table cleared.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InterceptingProxy implements DataTable, PropertyNotifier{
    
    private final DataTable delegate;
    final ObservableHolder dispatcher;
    /**
     * Keys are Source properties and values are PropertyAccessor handlers; registering a second
     * handler for the same key replaces the first.
     */
    private final Map handlers;

    public InterceptingProxy(DataTable table) {
        
        this.handlers = new HashMap();
        
        this.delegate = table;
        // The dispatcher is built last because the callback receives this proxy.
        dispatcher = new ObservableHolder(table, new ProxyRefreshCallback(this));
    }

    public final void registerHandler(Source descriptor, ObjectTransformer converter)
    {
        // The converter is wrapped in a FieldBinding tied to the same descriptor, so reads and
        // writes of that property go through it.
        putHandler(descriptor, new FieldBinding(descriptor, converter));
    }

    public final void putHandler(Source key, PropertyAccessor handler){ 
        handlers.put(key, handler);
    }

    public final Object getValueAt(int n, Source property)
    {
        // Properties with no handler are read from the wrapped table unchanged.
        if(!handlers.containsKey(property)) return delegate.getValueAt(n, property);
        PropertyAccessor handler = (PropertyAccessor)handlers.get(property);
        try
        {
            // The handler sees only an IndexedSlot for row n of the wrapped table, not the proxy,
            // so its reads do not pass back through other handlers.
            return handler.read(new IndexedSlot(delegate, n));
        }catch (Exception exp)
        {
            // Any failure in the handler is printed, and the read then returns null in place of a
            // value.
            exp.printStackTrace();
        }        
        
        return null;
    }

    public final boolean setValueAt(int n, Source property, Object value)
    {
        if(!handlers.containsKey(property)) return delegate.setValueAt(n, property, value);
        PropertyAccessor handler = (PropertyAccessor)handlers.get(property);
        // Unlike reads, exceptions from the handler's write are not caught here and reach the
        // caller.
        return handler.write(new IndexedSlot(delegate, n), value);
    }

    public final void clear()
    {
        throw new UnsupportedOperationException();
    }

    public final void removeRow(int i) { throw new UnsupportedOperationException(); }
    public final int getRowCount() { return delegate.getRowCount(); }
    public final int getColumnCount() { return delegate.getColumnCount(); }
    public final boolean isActive4() { return delegate.isActive4(); }
    public final boolean isReady() { return delegate.isReady(); }
    public final ValidationErrors getSnapshot() { return delegate.getSnapshot(); }
    public final void onAdded(Callback2 callback) { dispatcher.onAdded(callback); }
    public final void onRemoved(Callback2 callback) { dispatcher.onRemoved(callback); }
    public final void onChanged(Callback2 callback) { dispatcher.onChanged(callback); }
    public final boolean isActive() { return dispatcher.isActive(); }
    public final String getLabel() { return null; }
    /**
     * The only child is the wrapped table, typed as a DataTable array.
     */
    public final Object[] getChildren() { return new DataTable[] {delegate}; }

    /**
     * Static entry point for ProxyRefreshCallback, letting it fire a change on the proxy's
     * dispatcher.
     */
    static void fireRefresh(InterceptingProxy proxy)
    {
        proxy.dispatcher.fireChanged();
    }
    
}
