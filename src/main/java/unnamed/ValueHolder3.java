/*
 * Caches a value taken from a PairKey and tells registered callbacks when it changes. The
 * constructor seeds the value from the pair and registers a StatusPoller for that pair with the
 * given registry; getModel exposes the poller. isReady reports when the pair no longer matches the
 * cached value, and start copies the pair's value back in.
 */
package unnamed;

public final class ValueHolder3 implements RadioLink, ArrayValue {
    private final PairKey source;
    private PrioritizedMultiMap listeners;
    private Object value;
    private StatusPoller listener;

    public ValueHolder3(PairKey pair, ListenerRegistry registry){
        listeners = new PrioritizedMultiMap();
        value     = null;
        source    = pair;
        // Runs while listeners is still empty, so no callback fires during construction.
        setValues(pair.getValue());
        listener  = new StatusPoller(this, pair);
        registry.addListener(listener);
    }

    public final Object getValues(){
        return value;
    }

    public final boolean setValues(Object obj){
        // Example: changing null to "a" runs RefreshTrigger through listeners.forEach and returns
        // true. Setting "a" again returns false and fires nothing.
        boolean flag = !Preconditions.equalsNullSafe(obj, value);
        value        = obj;
        if(flag)listeners.forEach(new RefreshTrigger());
        return flag;
    }

    public final boolean isActive4()
    {
        return true;
    }

    /**
     * onAdded registers a callback under key 0 and this under key 1 of the priority map; onChanged
     * removes a callback.
     */
    public final void onRemoved(Callback2 callback)
    {
        listeners.add(1, callback);
    }

    public final void handle(String message){
    }

    public final Togglable getModel(){
        return listener;
    }

    public final boolean isActive5()
    {
        return true;
    }

    public final void setHandler(EventScheduler handler){
    }

    public final void start(){
        setValues(source.getValue());
    }

    public final boolean isReady()
    {
        return !Preconditions.equalsNullSafe(value, source.getValue());
    }

    public final ValidationErrors getSnapshot(){
        return ValidationErrors.EMPTY;
    }

    public final void addListener(Callback2 callback) {
    }

    public final void onAdded(Callback2 callback) {
        listeners.add(0, callback);
    }

    public final void onChanged(Callback2 callback) {
        listeners.remove2(callback);
    }

    public final boolean isActive(){
        return listeners.size() > 0;
    }
}
