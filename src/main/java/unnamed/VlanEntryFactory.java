/*
 * A ResultFactory that makes one new VlanEntry per id and passes each the listener given at
 * construction.
 */
package unnamed;

public final class VlanEntryFactory
	implements ResultFactory
{
	private StateChangeListener source;

	public VlanEntryFactory( StateChangeListener source )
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
