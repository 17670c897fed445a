/*
 * Takes the menu's current selection, passes it to the owner and closes the popup.
 */
package unnamed;

final class SelectionHandler implements SelectionListener {
   private ItemSelectorPanel owner;

   SelectionHandler(final ItemSelectorPanel owner) {
      this.owner = owner;
   }

   public final void onSelectionChanged() {
      final wmt.common.framework.Component2 comp = owner.menuView.getSelected();
      // A null selection, such as a cleared one, leaves the item and the popup unchanged.
      if (comp != null) {
         ItemSelectorPanel.selectItem(owner, comp);
         ItemSelectorPanel.hidePopup(owner);
      }
   }
}
