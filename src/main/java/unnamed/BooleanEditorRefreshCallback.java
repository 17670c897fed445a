/*
 * Adapts a BooleanChoiceEditor to Callback2, so that a model's change notification reaches its
 * refreshFromModel.
 */
package unnamed;

final class BooleanEditorRefreshCallback implements Callback2 {
	private BooleanChoiceEditor ownerRunnable;

	BooleanEditorRefreshCallback(BooleanChoiceEditor ownerRunnable1) {
		this.ownerRunnable = ownerRunnable1;
	}
	/**
	 * Called by the observed model; pulls the current value back into the editor.
	 */
	public final void getItems2() {
		this.ownerRunnable.refreshFromModel();
	}
}
