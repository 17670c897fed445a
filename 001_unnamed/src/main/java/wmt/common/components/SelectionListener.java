package wmt.common.components;

import unnamed.SelectionCallback;

import wmt.common.framework.TerminalModule;

/**
 * Stores the module picked in the menu's list as the menu's selection and refreshes the menu.
 */
final class SelectionListener implements SelectionCallback {
  private ComponentMenu target;

  SelectionListener(ComponentMenu target) {
    this.target = target;
  }

  public final void onSelect() {
    ComponentMenu menu = this.target;
    // The selection is stored before applySelection and refreshView run, as both read it from the
    // menu.
    menu.selectedModule = (TerminalModule) menu.moduleList.getSelected();
    this.target.applySelection();
    this.target.refreshView();
  }
}
