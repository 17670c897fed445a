/*
 * Listener that puts the controller's frame into the view it receives and then refreshes that
 * view.
 */
package unnamed;

final class NodeVisitorOwner implements Listener {
   private MainController owner;

   NodeVisitorOwner(final MainController controller) {
      this.owner = controller;
   }

   public final void onEvent(final ViewPanel view) {
      view.addContent(owner.frame);
      view.refresh();
   }
}
