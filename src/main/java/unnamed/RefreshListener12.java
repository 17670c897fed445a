package unnamed;

final class RefreshListener12 implements Callback2 {

  private ConfigDialog dialog;

  RefreshListener12(ConfigDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Reloads the dialog settings whenever the callback fires.
   */
  public final void getItems2() {
    this.dialog.reloadSettings();
  }
}
