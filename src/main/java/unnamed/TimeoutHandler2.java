package unnamed;

/**
 * Passes timeout notifications on to the owning registry.
 */
final class TimeoutHandler2 implements TimeoutCallback {
	private ResourceRegistry owner;

	/**
	 * The byte parameter only distinguishes this constructor from the public one.
	 */
	private TimeoutHandler2(ResourceRegistry owner, byte unused) {
		this.owner = owner;
	}

	public final void onTimeout() {
		ResourceRegistry.reloadFilters(this.owner);
	}

	TimeoutHandler2(ResourceRegistry owner) {
		this(owner, (byte) 0);
	}
}
