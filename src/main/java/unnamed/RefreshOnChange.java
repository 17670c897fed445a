/*
 * State listener that refreshes the given toggle panel on any attribute change and ignores the
 * attributes themselves.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class RefreshOnChange implements StateListener {
	private ToggleState2 panel;
	
	RefreshOnChange(ToggleState2 panel) {
		this.panel = panel;		
	}

	public final void onChange(Attributes2 attributes) {
		this.panel.refresh();
	}
}
