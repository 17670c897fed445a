/*
 * Node factory that builds a Context panel from the component cache and config node, ignoring the
 * owner and element arguments.
 */
package wmt.common.app;

import unnamed.ComponentCache;
import unnamed.NodeFactory;
import unnamed.ConfigNode;
import unnamed.Panel;
import unnamed.Context;

import wmt.common.framework.Element2;

final class RelayFactory implements NodeFactory
{
	RelayFactory(ViewFactory owner)
	{
	}

	public final Panel create(ComponentCache componentCache,
		ConfigNode node, Element2 element)
	{
		return new Context(componentCache, node);
	}
}
