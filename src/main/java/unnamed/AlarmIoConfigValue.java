/*
 * ArrayValue whose reads, status and listener registration all pass to an ObservableHolder built
 * over the model's ioState and settingsStore with a StatusCheckCallback. Only setValues bypasses
 * the holder and goes to AlarmIoModel.applyLayout.
 */
package unnamed;

/**
 * Value derived from the model's IO state and settings store; a write is passed to the model as a
 * new configuration.
 */
final class AlarmIoConfigValue implements ArrayValue {

    final ObservableHolder backing;
    final AlarmIoModel owner;

    public AlarmIoConfigValue(AlarmIoModel model) {
        owner = model;
        backing = new ObservableHolder(new ElementListener[] { model.ioState, model.settingsStore }, new StatusCheckCallback(this, model));
    }

    public final Object getValues() {
        return backing.getValues();
    }

    public final boolean setValues(Object o) {
        // Writing an equal value does nothing and returns false, so listeners are not disturbed;
        // the argument must be an InputConfig.
        if (!backing.getValues().equals(o)) {
            // The cast happens only after the equality test, so an unequal value that is not an
            // InputConfig throws ClassCastException.
            AlarmIoModel.applyLayout(owner, (InputConfig) o);
            // True tells the caller that a new layout was handed to the model.
            return true;
        }
        return false;
    }

    public final boolean isActive4() {
        return backing.isActive4();
    }

    public final boolean isReady() {
        return backing.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return backing.getSnapshot();
    }

    /**
     * Listeners are kept by the holder, not by this object.
     */
    public final void onAdded(Callback2 listener) {
        backing.onAdded(listener);
    }

    public final void onRemoved(Callback2 listener) {
        backing.onRemoved(listener);
    }

    public final void onChanged(Callback2 listener) {
        backing.onChanged(listener);
    }

    public final boolean isActive() {
        return backing.isActive();
    }

}
