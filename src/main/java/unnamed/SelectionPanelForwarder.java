/*
 * Set of strings whose changes are forwarded to a selection panel. Every change ends with
 * releaseDependants, so whatever the panel ties to it is released after each clear, add or remove.
 */
package unnamed;

final class SelectionPanelForwarder
  implements MutableStringSet {
  SelectionPanelForwarder(SelectionPanel panel) {
    this.panel = panel;
  }
  
  public final void clear() {
    // The selection is dropped before the entries are removed.
    panel.deselectAll();
    panel.removeAll();
    
    panel.releaseDependants();
  }
  
  public final void add(String[] valuesToAdd) {
    // Adding drops the current selection and then rebuilds the list display with updateList;
    // remove does neither.
    panel.deselectAll();
    panel.addAll(valuesToAdd);
    panel.updateList();
    
    panel.releaseDependants();
  }
  
  public final void remove(String[] valuesToRemove) {
    panel.removeSomeOf(valuesToRemove);
    
    panel.releaseDependants();
  }
  
  private SelectionPanel panel;
}
