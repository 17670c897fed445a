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
	 * Implementation of <code>Callback2</code>. Runs the owner's execute action.
	 */
	public final void getItems2() {
		// Runs the owner's execute action each time the callback fires.
		this.owner.refilter();
	}
}
