/*
 * Node factory that builds an AlarmIoPanel from the component cache and config node, ignoring the
 * owner and element arguments.
 */
package wmt.common.app;

import unnamed.AlarmIoPanel;
import unnamed.ComponentCache;
import unnamed.NodeFactory;
import unnamed.ConfigNode;
import unnamed.Panel;

import wmt.common.framework.Element2;

final class BridgeFactory implements NodeFactory
{
	BridgeFactory(ViewFactory owner)
	{
	}

	public final Panel create(ComponentCache componentCache,
		ConfigNode node, Element2 element)
	{
		return new AlarmIoPanel(componentCache, node);
	}
}
