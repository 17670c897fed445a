package wmt.common.components;

import unnamed.TerminalSource;

/**
 * Creates a {@link LinkStatusIcon} for the given client.
 */
public final class ComponentFactory implements ComponentBuilder {
	public final ComponentProvider create(
	    final ColumnEditors client,
	    final TerminalSource provider) {

		// The terminal source argument is not used; only the client determines the icon.
		return new LinkStatusIcon(client);
	}
}
