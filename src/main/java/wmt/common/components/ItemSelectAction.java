/*
 * Action listener that, when fired, starts the owning panel's ioSource model at the index fixed
 * when the listener was built.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemSelectAction implements ActionListener {
	private int index;
	private TributaryTablePanel owner;

	ItemSelectAction(TributaryTablePanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.ioSource.startModel(this.index);
	}
}
