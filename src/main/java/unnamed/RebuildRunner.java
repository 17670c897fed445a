/*
 * Callback that rebuilds the stored ModelListController each time it runs.
 */
package unnamed;

final class RebuildRunner implements Callback2 {
	private ModelListController target;

	RebuildRunner(ModelListController target) {
		this.target = target;
	}

	/**
	 * Runs the callback.
	 */
	public final void getItems2() {
		target.rebuild();
	}
}
