package unnamed;

import wmt.common.framework.Component2;

/**
 * Forwards an accepted value to the list panel as its selection; the value must be a Component2.
 */
final class EventHandlerAdapter implements ValueSink4
{
	private ListPanel enclosed;

	EventHandlerAdapter(final ListPanel enclosed)
	{
		this.enclosed = enclosed;
	}

	@Override
	public final void accept(final Object object)
	{
		enclosed.setSelected((Component2)object);
	}
}
