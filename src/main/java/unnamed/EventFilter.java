/*
 * Rejects components whose parent is ring protection or whose config is either data trib card
 * type. Any other component matches when at least one of four checks holds, tried in order.
 */
package unnamed;

final class EventFilter extends NodeMatcher
{
	public final boolean matches(wmt.common.framework.Component2 aComponent)
	{
		if (aComponent.getParent2() == wmt.common.framework.ProtectionType.RING_PROTECTION)
		{
			return false;
		}
		else if (aComponent.getConfig() == wmt.common.framework.CardType.PROTECTED_DATA_TRIB
				|| aComponent.getConfig() == wmt.common.framework.CardType.DATA_TRIB)
		{
			return false;
		}
		else
		{
			if (access$700(aComponent) || findInChildren(aComponent) || checkParent(aComponent)
					|| checkSiblings(aComponent))
			{
				return true;
			} 
			return false;
		}
	}
}
