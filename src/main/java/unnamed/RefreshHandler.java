package unnamed;

final class RefreshHandler implements SelectionListener {

	private ItemSelectorPanel model;

	RefreshHandler(ItemSelectorPanel itemselectorpanel) {
		model = itemselectorpanel;
	}

	/**
	 * Selects whatever the top view currently selects, a module of the one shown clicked there, and
	 * tells the listeners, as a choice in the list does; an empty selection does nothing.
	 */
	public final void onSelectionChanged() {
		wmt.common.framework.Component2 item = model.topView.getSelected();
		if (item != null) {
			ItemSelectorPanel.selectItem(model, item);
		}
	}
}
