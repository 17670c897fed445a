/*
 * When run, tells the owner's holder to fire a change notification.
 */
package unnamed;

final class RepaintAction implements Callback2 {
	
	private IndexedValue owner;

	RepaintAction(IndexedValue owner) {
		this.owner = owner;
	}
	
	public void getItems2() {
        this.owner.holder.fireChanged();
    }
	
}
