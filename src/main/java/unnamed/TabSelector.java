/*
 * Runnable that selects a fixed tab index in the given tabbed pane when run.
 */
package unnamed;

import javax.swing.JTabbedPane;

final class TabSelector implements Runnable {
	
	private JTabbedPane tabs;
	
	private int index;
	
	TabSelector(final ContentTabPanel contentTabPanel, final JTabbedPane tp,
	            final int index) {
		this.tabs = tp;
		this.index = index;
	}
	
	public final void run() {
		this.tabs.setSelectedIndex(this.index);
	}
}
