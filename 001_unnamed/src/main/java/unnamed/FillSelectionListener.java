package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fill Selection: copies the first selected row into the other selected rows.
 */
final class FillSelectionListener implements ActionListener {
	private final FillSelectionPanel owner;

	FillSelectionListener(final FillSelectionPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent event) {
		FillSelectionPanel.access$1000(owner, owner.selectionModel.getMinSelectionIndex(),
				owner.selectionModel.getMaxSelectionIndex());
	}
}
