/*
 * Callback that, when invoked, fires a change notification on the binding's group.
 */
package unnamed;

final class ForwardingRefresher implements Callback2 {
	private DependentList binding;

	ForwardingRefresher(DependentList binding) {
		this.binding = binding;
	}

	public final void getItems2() {
		this.binding.group.fireChanged();
	}
}
