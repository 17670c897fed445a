/*
 * Base for view panels that carry a display name, a navigation item, a Swing component and a help
 * topic, all fixed at construction. getSearchTerms offers the menu label looked up for the name,
 * when one exists, together with the navigation item's text.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;

public abstract class ComponentItem implements ViewPanel {
	
	private final String name;
	
	private final NavigationItem navigation;
	
	private final Component component;
	
	private final HelpTopic help;
	
	protected ComponentItem(final String nd,
	                        final NavigationItem searchOrder, final Component comp,
	                        final HelpTopic helpTopic)
	{
		// Name, navigation item and component are checked for null, but the help topic is not, so
		// getHelp may return null.
		Preconditions.checkNotNull(nd, searchOrder, comp);
		this.name = nd;
		this.navigation = searchOrder;
		this.component = comp;
		this.help = helpTopic;
	}
	
	public final HelpTopic getHelp() {
		return this.help;
	}
	
	public final String getText() {
		return this.name;
	}
	
	public final Component getComponent() {
		return this.component;
	}
	
	protected final String[] getSearchTerms() {
		final String add =
		    MenuNames.getInstance().getMenuLabel(this.name);
		// When there is no menu label for the name, the navigation text is the only search term.
		if (add == null) {
			return new String[] { this.navigation.toString() };
		}
		return new String[] { add, this.navigation.toString() };
	}
	
	/**
	 * Produces text of the form "[fully.qualified.ClassName] name".
	 */
	public String toString() {
		String s = new StringBuffer().append("[").append(this.getClass().getName()).append(
		                                                                                   "]").toString();
		s = new StringBuffer().append(s).append(" ").append(this.name).toString();
		return s;
	}
	
}
