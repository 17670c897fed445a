/*
 * Callback that, when run, has PortStatusPanel update the summary visibility for the stored owner
 * and component.
 */
package unnamed;

final class DeferredAction implements Callback2 {
	private LabelledComponent request;
	private PortStatusPanel owner;

	DeferredAction(PortStatusPanel owner, LabelledComponent request) {
		this.owner = owner;
		this.request = request;
	}

	/**
	 * Runs the callback.
	 */
	public final void getItems2() {
		PortStatusPanel.updateSummaryVisibility(owner, request);
	}
}
