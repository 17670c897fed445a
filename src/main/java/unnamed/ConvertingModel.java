/*
 * Wraps an IndexedStore so that reads pass through the converter's apply and writes through its
 * transform. Counts, capacity, state and snapshot queries go straight to the wrapped store.
 * Listener registration goes to an ObservableHolder built over the wrapped store with a
 * ConvertingModelChangeCallback. fireListeners makes that holder fire its change event.
 */
package unnamed;

public final class ConvertingModel implements IndexedStore {
    private final IndexedStore model;
    final ObservableHolder listeners;
    private final ObjectTransformer converter;

    public ConvertingModel(IndexedStore model, ObjectTransformer converter) {
        this.model = model;
        this.converter = converter;
        this.listeners = new ObservableHolder(model, new ConvertingModelChangeCallback(this));
    }

    public final Object getAt(int index) {
        try {
            return this.converter.apply(this.model.getAt(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final boolean setAt(int index, Object entry) {
        return this.model.setAt(index, this.converter.transform(entry));
    }

    public final void add(Object entry) {
        this.model.add(this.converter.transform(entry));
    }

    public final void removeAt(int index) {
        // Entries cannot be removed through this view; callers must use the wrapped store.
        throw new UnsupportedOperationException();
    }

    public final int entryCount() {
        return this.model.entryCount();
    }

    public final int capacity() {
        return this.model.capacity();
    }

    public final boolean isActive4() {
        return this.model.isActive4();
    }

    public final boolean isReady() {
        return this.model.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return this.model.getSnapshot();
    }

    public final void onAdded(Callback2 listener) {
        this.listeners.onAdded(listener);
    }

    public final void onRemoved(Callback2 listener) {
        this.listeners.onRemoved(listener);
    }

    public final void onChanged(Callback2 listener) {
        this.listeners.onChanged(listener);
    }

    public final boolean isActive() {
        return this.listeners.isActive();
    }

    /**
     * Static so that code outside the class can fire the given model's change listeners.
     */
    static void fireListeners(ConvertingModel model) {
        model.listeners.fireChanged();
    }
}
