package unnamed;

import wmt.common.framework.Component2;

/**
 * Forwards a hovered value (null when the hover ends) to the list panel's action menu, which marks
 * the circuits of its module; the value must be a Component2.
 */
final class EventHandlerAdapter implements SelectionValueListener
{
	private ListPanel enclosed;

	EventHandlerAdapter(final ListPanel enclosed)
	{
		this.enclosed = enclosed;
	}

	@Override
	public final void accept(final Object object)
	{
		ListPanel.updateActionMenu(enclosed, (Component2)object);
	}
}
