package unnamed;

public final class ViewFactory3
	implements ResultFactory
{
	private StateChangeListener source;

	public ViewFactory3( StateChangeListener source )
	{
		this.source = source;
	}

	/**
	 * Each id gets a new VlanEntry that shares the same listener.
	 */
	public final PanelProvider create( DottedNumber id )
	{
		return new VlanEntry( source, id );
	}
}
