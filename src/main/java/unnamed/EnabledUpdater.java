package unnamed;

final class EnabledUpdater implements Callback2 {
	private ItemPanel button;
	private SelectablePanel owner;

	EnabledUpdater(SelectablePanel owner, ItemPanel button) {
		this.owner = owner;
		this.button = button;
	}

	/**
	 * Updates the enabled state of the button and refreshes the selection.
	 */
	public final void getItems2() {

		// Enables the button only when the owner says it is selectable, then refreshes the
		// selection so it matches the new state.
		boolean selectable = SelectablePanel.isSelectable(this.button);
		this.button.getPanel().setEnabled(selectable);
		this.owner.refreshSelection();
	}
}
