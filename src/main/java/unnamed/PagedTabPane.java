package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * A tab pane of labeled pages that listens for page selection messages. 
 * @see ActionRefreshListener
 * @see McHandler
 * @see PagedTabPane#addPage(String, String, Component, String)
 */
public final class PagedTabPane extends JTabbedPane implements McHandler {

	/**
	 * Maps page key to tab index; it rejects duplicate keys.
	 */
	private final Map indexByKey;
	/**
	 * Maps tab index to the action key sent when that tab is selected. The action key may be null,
	 * and then no event is fired.
	 */
	final Map keyByIndex;
	private static boolean assertionsDisabled;
	static Class listenerClass;

	/**
	 * Default constructor.
	 */
	public PagedTabPane() {

		
		this.indexByKey = new HashMap();
		
		this.keyByIndex = new HashMap();
		
		
		
		// Policy 1 is JTabbedPane.SCROLL_TAB_LAYOUT: tabs scroll instead of wrapping into rows.
		super.setTabLayoutPolicy(1);
		super.addChangeListener(new ActionRefreshListener(this));
		
		super.setBorder(BorderFactory.createEmptyBorder());

		return;
	}

	/**
	 * Adds a page to this pane.
	 * @param pageKey The page id.
	 * @param title The page name to be displayed in the tab label.
	 * @param page The page to be displayed.
	 * @param actionKey The key sent to the action listeners when the tab is selected.
	 */
	public final void addPage(String pageKey, String title, Component page, String actionKey) {

		final String actionName = actionKey;
		final String tabTitle = title;
		final Component tabComponent = page;
		final String key = pageKey;
		PagedTabPane pane = this;
		if (key == null || tabComponent == null) {
			throw new NullPointerException();
		}
		

		if (pane.indexByKey.containsKey(key)) {
			throw new IllegalArgumentException("A tab with this pageKey already exists: " + key);
		}
		

		// Pages are only appended, so the current tab count is the new tab's index, for example 0
		// for the first page.
		final Integer index = new Integer(pane.getTabCount());
		pane.add(tabComponent, tabTitle, index.intValue());
		
		// Tabs are never removed through this class, so the index must not already be mapped.
		if (!assertionsDisabled && pane.keyByIndex.containsKey(index)) {
			throw new AssertionError("A tab with this index already exists: " + index);
		}
		
		Icon icon;
		// A String is never an Icon, so this branch cannot run for a title.
		if ((Object) tabTitle instanceof Icon) {
			icon = (Icon) (Object) tabTitle;
			pane.setDisabledIconAt(index, icon);
		}

		pane.indexByKey.put(key, index);
		pane.keyByIndex.put(index, actionName);
		

		return;
	}

	/**
	 * Displays the page with the given name.
	 * @param screen The page to display.
	 */
	public final void handle(final ScreenIdentifier screen) {
		final String key = screen.getName();
		

		final Integer index;
		// Fails for keys that were never added. A disabled tab is silently left unselected.
		if ((index = (Integer) this.indexByKey.get(key)) == null) {
			throw new IllegalArgumentException();
		}
		
		if (this.isEnabledAt(index)) {
			this.setSelectedIndex(index);
		}

		return;
	}

	/**
	 * Registers a listener.
	 * @param listener The listener.
	 */
	public final void addActionListener(ActionListener listener) {
		super.listenerList.add((listenerClass = listenerClass!=null?listenerClass:(listenerClass = (new ActionListener[0]).getClass().getComponentType())), listener);
	}

	/**
	 * Notifies the action listeners with the key of the selected tab.
	 * @param pane The tab pane.
	 */
	static void fireActionPerformed(PagedTabPane pane) {
		String actionKey;
		// Tabs without an action key do not notify listeners. Listeners are called in reverse
		// order of registration.
		if ((actionKey = (String) pane.keyByIndex.get(new Integer(pane.getSelectedIndex()))) != null) {
			Object[] listeners = pane.listenerList.getListenerList();
			ShowScreenEvent event = new ShowScreenEvent(pane, 1001, new ScreenIdentifier(actionKey));
			// The listener list holds pairs of listener type and listener, so the loop steps by
			// two, starting at the last pair.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == (listenerClass = listenerClass!=null?listenerClass:(listenerClass = (new ActionListener[0]).getClass().getComponentType()))) {
					((ActionListener) listeners[i + 1]).actionPerformed(event);
				}
			}
		}
	}

	static {
		assertionsDisabled = !PagedTabPane.class.desiredAssertionStatus();
	}
}
