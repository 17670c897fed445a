/*
 * On each Callback2 notification, asks SelectablePanel.isExtraSelectable about the entry and sets
 * the visibility of the entry's panel to the answer. The panel is rechecked every time the source
 * fires.
 */
package unnamed;

/**
 * Shows the entry's panel only while the owning panel accepts it.
 */
final class ExtraPanelVisibilityUpdater
	implements Callback2
{
	private ItemPanel target;
	private SelectablePanel owner;

	ExtraPanelVisibilityUpdater(SelectablePanel panel, ItemPanel entry)
	{
		this.owner = panel;
		target = entry;
	}

	public final void getItems2()
	{
		boolean accepted = SelectablePanel.isExtraSelectable(target);
		target.getPanel().setVisible(accepted);
	}
}
