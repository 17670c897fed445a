package wmt.common.components;


import wmt.common.framework.TerminalModule;

/**
 * Stores the module picked in the menu's list as the menu's selection and refreshes the menu.
 */
final class SelectionListener implements unnamed.SelectionListener {
  private CreateProtectionDialog target;

  SelectionListener(CreateProtectionDialog target) {
    this.target = target;
  }

  public final void onSelectionChanged() {
    CreateProtectionDialog menu = this.target;
    // The selection is stored before refreshConsequences and updateOkButton run, as both read it from the
    // menu.
    menu.initialPartner = (TerminalModule) menu.partnerList.getSelected();
    this.target.refreshConsequences();
    this.target.updateOkButton();
  }
}
