/*
 * Selection listener that writes the list panel's current selection back into it on every change.
 */
package unnamed;

final class ModelSaver implements SelectionListener {
	private ListPanel model;
	
	ModelSaver(ListPanel source) {
		this.model = source;
	}

	public final void onSelectionChanged() {
		// Re-apply the current selection
		model.setSelected(model.getSelected());
	}
}
