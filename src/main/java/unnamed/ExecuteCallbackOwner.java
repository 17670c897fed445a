package unnamed;

/**
 * Callback that runs the owner's execute action.
 */
final class ExecuteCallbackOwner implements Callback2 {

	private RangeFilteredList owner;
	
	/**
	 * Constructs a new callback.
	 * 
	 * @param owner The owner.
	 */
	ExecuteCallbackOwner(RangeFilteredList owner) {
		this.owner = owner;
	}
	
	/**
	 * Implementation of <code>Callback2</code>. Filters the owner's list again.
	 */
	public final void getItems2() {
		// Filters again each time the callback fires, that is whenever a bound or the source changes.
		this.owner.refilter();
	}
}
