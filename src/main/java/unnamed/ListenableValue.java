/*
 * Wraps a source ArrayValue. Values, readiness and snapshots pass straight to the source. Listener
 * registration goes to an internal ObservableHolder, which watches the source and the policy store
 * and runs a SelectionSyncTask when they change. isActive therefore reflects this wrapper's own
 * listeners, not the source's.
 */
package unnamed;

final class ListenableValue implements ArrayValue {
	final ArrayValue source;
	final IndexedStore policy;
	final ObservableHolder listeners;
	public ListenableValue(ArrayValue source,IndexedStore policy) {
		this.listeners = new ObservableHolder();
		this.source = source;
		this.policy = policy;
		listeners.addEntries( new SelectionSyncTask(this), this.source, this.policy);
	}
	public final boolean isActive4() {
		return source.isActive4();
	}
	public final boolean isReady() {
		return source.isReady();
	}
	public final ValidationErrors getSnapshot() {
		return source.getSnapshot();
	}
	public final void onAdded(Callback2 pc) {
		listeners.onAdded(pc);
	}
	public final void onRemoved(Callback2 pc) {
		listeners.onRemoved(pc);
	}
	public final void onChanged(Callback2 pc) {
		listeners.onChanged(pc);
	}
	public final boolean isActive() {
		return listeners.isActive();
	}
	public final boolean setValues(Object o) {
		// The cast makes any argument that is not a Modulation fail with ClassCastException before
		// the source sees it.
		Modulation modulation = (Modulation) o;
		ListenableValue listenableValue = this;
		return source.setValues(modulation);
	}
	public final Object getValues() {
		ListenableValue listenableValue = this;
		return (Modulation) source.getValues();
	}
}
