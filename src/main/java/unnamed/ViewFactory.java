/*
 * Creates a CapabilityRecord for each index OID, giving it the owning data source's
 * updateListener, so every record from this factory reports to that one listener.
 */
package unnamed;

final class ViewFactory implements ResultFactory
{
	private IndexedDataSource owner;

	ViewFactory(IndexedDataSource indexeddatasource)
	{
		owner = indexeddatasource;
	}

	public final PanelProvider create(DottedNumber indexoid)
	{
		return new CapabilityRecord(indexoid, owner.updateListener);
	}
}
