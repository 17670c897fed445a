/*
 * Presents an ArrayValue whose values are an ElementPredicate view built once in the constructor
 * over this store, a matcher and the delegate. Active-state queries, snapshots and the add, remove
 * and change callbacks all go straight to the delegate. It has no label, rejects every setValues
 * call by returning false, and always reports itself not ready; getChildren returns registry,
 * delegate and parent in that order.
 */
package unnamed;

public final class DelegatingStore implements ArrayValue, PropertyNotifier {
	final DataTable parent;
	final Source registry;
	private final Predicate innerView;
	private final StatusSource delegate;


	public DelegatingStore(DataTable parent, Source registry, ArrayValue delegate) {
		// The single-array form matches elements with an ObjectIdMatcher built over that same
		// delegate.
		this(parent, registry, delegate, new ObjectIdMatcher(delegate));
	}

	public DelegatingStore(DataTable parent, Source registry, StatusSource delegate, Consumer match) {
		this.parent = parent;
		this.registry = registry;
		this.delegate = delegate;
		this.innerView = new ElementPredicate(this, match, delegate);
	}

	public String getLabel() {
		return null;
	}

	public Object[] getChildren() {
		return new Object[]{ registry, delegate, parent };
	}

	public Object getValues() {
		return innerView;
	}

	public boolean setValues(Object source) {
		return false;
	}

	public boolean isActive4() {
		return delegate.isActive4();
	}

	public boolean isReady() {
		return false;
	}

	public ValidationErrors getSnapshot() {
		return delegate.getSnapshot();
	}

	public void onAdded(Callback2 source) {
		delegate.onAdded(source);
	}

	public void onRemoved(Callback2 source) {
		delegate.onRemoved(source);
	}

	public void onChanged(Callback2 source) {
		delegate.onChanged(source);
	}

	public boolean isActive() {
		return delegate.isActive();
	}
}
