/*
 * Callback2 whose getItems2 callback resets the SelectionOption given at construction.
 */
package unnamed;

final class ReloadListener implements Callback2 {
	
	private SelectionOption target;
	
    ReloadListener(SelectionOption target) {
         this.target = target;
   }

    public final void getItems2() {
         target.reset();
   }
}
