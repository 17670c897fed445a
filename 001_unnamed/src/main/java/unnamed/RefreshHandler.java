package unnamed;

final class RefreshHandler implements SelectionListener {

	private ItemSelectorPanel model;

	RefreshHandler(ItemSelectorPanel itemselectorpanel) {
		model = itemselectorpanel;
	}

	/**
	 * Reselects whatever the top view currently selects.
	 */
	public final void onSelectionChanged() {
		model.setSelectedItem(model.topView.getSelected());
	}
}
