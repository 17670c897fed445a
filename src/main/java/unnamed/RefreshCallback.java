/*
 * On callback, re-sorts the model's indices by its current sort key and comparator, then fires its
 * sorted notification.
 */
package unnamed;

final class RefreshCallback implements Callback2 {
	private SortedTableModel owner;

	RefreshCallback(SortedTableModel model) {
		this.owner = model;
	}

	public final void getItems2() {
		SortedTableModel.sortIndices
		(this.owner, this.owner.sortKey, this.owner.comparator);
		SortedTableModel.fireSorted(this.owner);
	}
}
