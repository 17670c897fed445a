/*
 * When getItems2 runs, shows the target's child panels only if the provider is active and its
 * value is true, and hides them otherwise.
 */
package unnamed;

final class ViewUpdater implements Callback2 {
  private ArrayValue provider;
  private PanelHolder target;

  ViewUpdater(PanelHolder target, ArrayValue provider) {
    this.target = target;
    this.provider = provider;
  }

  public final void getItems2() {
    boolean permission = this.provider.isActive4() && (Boolean) this.provider.getValues();
    PanelHolder.setHolderChildrenVisible(this.target, permission);
  }
}
