package unnamed;

final class SelectionPanelForwarder
  implements MutableStringSet {
  SelectionPanelForwarder(SelectionPanel panel) {
    this.panel = panel;
  }
  
  /**
   * Selections are dropped before the items are removed, and dependants are released after every
   * change; a finished subscription makes the panel available, a failed one fails it.
   */
  public final void clear() {
    panel.deselectAll();
    panel.removeAll();
    
    panel.releaseDependants();
    SelectionPanel.access$800(panel);
  }
  
  public final void add(String[] valuesToAdd) {
    panel.deselectAll();
    panel.addAll(valuesToAdd);
    panel.updateList();
    
    panel.releaseDependants();
    SelectionPanel.access$1100(panel);
  }
  
  public final void remove(String[] valuesToRemove) {
    panel.removeSomeOf(valuesToRemove);
    
    panel.releaseDependants();
    SelectionPanel.access$1200(panel, valuesToRemove);
  }
  
  private SelectionPanel panel;
}
