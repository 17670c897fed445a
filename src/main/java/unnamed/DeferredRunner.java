/*
 * When notified, clears the owner store's callbacks unless it is held. Notifications that arrive
 * while held are remembered, and a single clear runs on release.
 */
package unnamed;

final class DeferredRunner implements Callback2 {
	private boolean requested;
	private boolean held;
	private SharedPropertyStore owner;

	private DeferredRunner(SharedPropertyStore owner, byte marker) {
		this.owner = owner;
	}

	public final void getItems2() {
		this.requested = true;
		this.flush();
	}

	public final void hold() {
		this.held = true;
	}

	public final void release() {
		this.held = false;
		this.flush();
	}

	private void flush() {
		// Both flags are plain booleans, so the non-short-circuit & gives the same result as &&.
		if (!this.held & this.requested) {
			this.requested = false;
			this.owner.callbacks.clear();
		}
	}

	DeferredRunner(SharedPropertyStore owner) {
		this(owner, (byte) 0);
	}
}
