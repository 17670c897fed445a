/*
 * Read-only composite value that forwards every read, readiness and validation query, listener
 * registration and child lookup to an ObservableHolder built over the given elements with a
 * FirstEnabledTask. setValues always throws UnsupportedOperationException and getLabel returns
 * null, so this value can be observed but never written.
 */
package unnamed;

public final class DelegatingValue
    implements ArrayValue, PropertyNotifier
{

    public DelegatingValue(ArrayValue... elements)
    {
        delegate = new ObservableHolder(elements, new FirstEnabledTask(this, elements));
    }

    public final Object getValues()
    {
        return delegate.getValues();
    }

    public final boolean setValues(Object obj)
    {
        throw new UnsupportedOperationException();
    }

    public final boolean isActive4()
    {
        return delegate.isActive4();
    }

    public final boolean isReady()
    {
        return delegate.isReady();
    }

    public final ValidationErrors getSnapshot()
    {
        return delegate.getSnapshot();
    }

    public final void onAdded(Callback2 listener)
    {
        delegate.onAdded(listener);
    }

    public final void onRemoved(Callback2 listener)
    {
        delegate.onRemoved(listener);
    }

    public final void onChanged(Callback2 listener)
    {
        delegate.onChanged(listener);
    }

    public final boolean isActive()
    {
        return delegate.isActive();
    }

    public final String getLabel()
    {
        return null;
    }

    public final Object[] getChildren()
    {
        return delegate.getChildren();
    }

    final ObservableHolder delegate;
}
