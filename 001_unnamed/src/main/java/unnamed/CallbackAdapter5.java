package unnamed;

/**
 * Forwards the callback to the target's populate.
 */
final class CallbackAdapter5 implements Callback2
{
	private PopulateTarget owner;
	
	CallbackAdapter5(PopulateTarget aPopulateTarget)
	{
		super();
		owner = aPopulateTarget;
	}
	
	public final void getItems2()
	{
		owner.populate();
	}
}
