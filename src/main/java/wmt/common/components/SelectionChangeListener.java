package wmt.common.components;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {
	public final void valueChanged(final ListSelectionEvent event) {
		// Any selection change refreshes the owner, including the intermediate events fired while
		// the selection is still adjusting.
		owner.notifyUpdate();
	}

	SelectionChangeListener(final TributaryTablePanel owner) {
		this.owner = owner;
	}

	private TributaryTablePanel owner;
}
