package unnamed;

final class RefreshAction3 implements Callback2 {
	
	private BoundValueHolder owner;
	
	RefreshAction3(BoundValueHolder owner) {
		this.owner = owner;
	}
	
	/**
	 * The owner's value changed: its value holder tells its listeners.
	 */
	public void getItems2() {
		this.owner.valueHolder.clear();
	}

}
