package unnamed;

final class RefreshAction3 implements Callback2 {
	
	private BoundValueHolder owner;
	
	RefreshAction3(BoundValueHolder owner) {
		this.owner = owner;
	}
	
	/**
	 * Refreshes the owner's value holder when called.
	 */
	public void getItems2() {
		this.owner.valueHolder.refresh();
	}

}
