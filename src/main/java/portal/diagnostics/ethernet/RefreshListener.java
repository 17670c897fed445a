/*
 * On any configuration change event, asks the held FilterPanel to reapply its filter; the event
 * itself is not read.
 */
package portal.diagnostics.ethernet;

import unnamed.ConfigChangeEvent;
import unnamed.ValueListener4;

final class RefreshListener implements ValueListener4 {

	private FilterPanel panel;
	
    RefreshListener(FilterPanel panel) {
		this.panel = panel;
	}

	public final void onChange(ConfigChangeEvent event) {
        panel.applyFilter();
    }

}
