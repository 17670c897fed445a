package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveActionListener implements ActionListener {
	private int dx;
	private int dy;
	private TimeRangeStepPanel owner;
	MoveActionListener(TimeRangeStepPanel owner,int dx, int dy) {
		this.owner = owner;
		this.dx=dx;
		this.dy=dy;
	}
	public final void actionPerformed(ActionEvent e) {
		// An empty selection is left alone, so moving never turns nothing into a range.
		if (owner.selection.isNonEmpty()) {
			// The start moves by dx and the end by dy; with (1,1) the range shifts, with (0,1) it
			// grows at the end.
			IntInterval newsel = new IntInterval(owner.selection.getStart() + dx,owner.selection.getEnd() + dy);
			// Listeners update only on a real change, such as one not stopped by a clamp in
			// IntInterval.
			if (!newsel.equals(owner.selection)) {
				owner.selection = newsel;
				TimeRangeStepPanel.fireSelectionChanged(owner);
			}
		}
	}

	
}
