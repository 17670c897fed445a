package unnamed;

final class RefreshHandler implements RefreshListener {

	private ItemSelectorPanel model;

	RefreshHandler(ItemSelectorPanel itemselectorpanel) {
		model = itemselectorpanel;
	}

	/**
	 * Reselects whatever the top view currently selects.
	 */
	public final void refresh() {
		model.setSelectedItem(model.topView.getSelectedItem());
	}
}
