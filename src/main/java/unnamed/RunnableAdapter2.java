package unnamed;

final class RunnableAdapter2 implements Callback2 {
	private BooleanChoiceEditor ownerRunnable;

	RunnableAdapter2(BooleanChoiceEditor ownerRunnable1) {
		this.ownerRunnable = ownerRunnable1;
	}
	/**
	 * Called by the observed model; pulls the current value back into the editor.
	 */
	public final void getItems2() {
		this.ownerRunnable.refreshFromModel();
	}
}
