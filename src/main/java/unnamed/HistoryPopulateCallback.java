/*
 * Adapts ChannelHistoryPanel.populate to Callback2, so whoever fires getItems2 makes the panel
 * populate itself.
 */
package unnamed;

/**
 * Forwards the callback to the target's populate.
 */
final class HistoryPopulateCallback implements Callback2
{
	private ChannelHistoryPanel owner;
	
	HistoryPopulateCallback(ChannelHistoryPanel aPopulateTarget)
	{
		super();
		owner = aPopulateTarget;
	}
	
	public final void getItems2()
	{
		owner.populate();
	}
}
