/*
 * Callback that refreshes the owning panel, then updates its view.
 */
package unnamed;

final class RefreshAction4 implements Callback2 {
	private RefreshablePanel owner;

	RefreshAction4(RefreshablePanel owner) {
		this.owner = owner;
	}

	public final void getItems2() {
		this.owner.refresh();
		this.owner.view.update();
	}
}
