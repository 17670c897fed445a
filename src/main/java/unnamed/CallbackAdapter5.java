package unnamed;

/**
 * Forwards the callback to the target's populate.
 */
final class CallbackAdapter5 implements Callback2
{
	private HistoryPanel2 owner;
	
	CallbackAdapter5(HistoryPanel2 aPopulateTarget)
	{
		super();
		owner = aPopulateTarget;
	}
	
	public final void getItems2()
	{
		owner.populate();
	}
}
