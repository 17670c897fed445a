package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.AttributesListener;

/**
 * Refreshes the panel on any change to the attributes.
 */
final class RefreshOnChange implements AttributesListener {
	private RefreshablePanel panel;
	
	RefreshOnChange(RefreshablePanel panel) {
		this.panel = panel;		
	}

	public final void onChange(Attributes2 attributes) {
		this.panel.refresh();
	}
}
