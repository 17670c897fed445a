/*
 * On each timeout, calls the static ResourceRegistry.reloadFilters with the registry given at
 * construction, so the filters are reloaded whenever the timer fires.
 */
package unnamed;

/**
 * Passes timeout notifications on to the owning registry.
 */
final class FilterReloadTimeoutHandler implements TimeoutCallback {
	private ResourceRegistry owner;

	/**
	 * The byte parameter only distinguishes this constructor from the public one.
	 */
	private FilterReloadTimeoutHandler(ResourceRegistry owner, byte unused) {
		this.owner = owner;
	}

	public final void onTimeout() {
		ResourceRegistry.reloadFilters(this.owner);
	}

	FilterReloadTimeoutHandler(ResourceRegistry owner) {
		this(owner, (byte) 0);
	}
}
