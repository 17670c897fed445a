/*
 * Callback that resets the stored ObserverGroup each time it runs.
 */
package unnamed;

final class ForwardingRunnable implements Callback2 {
	private ObserverGroup target;

	ForwardingRunnable(ObserverGroup target) {
		this.target = target;
	}

	/**
	 * Resets the observer group.
	 */
	public final void getItems2() {
		target.reset();
	}
}
