/*
 * Change listener that passes every spinner change, with its owning model, to
 * LimitPanelModel.onSpinnerChanged, which writes the value back to the pair.
 */
package wmt.common.components;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ValueSpinnerListener implements ChangeListener {
	private LimitPanelModel owner;

	private ValueSpinnerListener(LimitPanelModel owner, byte b) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent e) {
		LimitPanelModel.onSpinnerChanged(owner, e);
	}

	ValueSpinnerListener(LimitPanelModel limitPanelModel) {
		this(limitPanelModel, (byte) 0);
	}
}
