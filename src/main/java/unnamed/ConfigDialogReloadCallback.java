/*
 * Callback the dialog registers on its value, so the settings label is read again whenever the
 * value fires it.
 */
package unnamed;

final class ConfigDialogReloadCallback implements Callback2 {

  private ConfigDialog dialog;

  ConfigDialogReloadCallback(ConfigDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Reloads the dialog settings whenever the callback fires.
   */
  public final void getItems2() {
    this.dialog.reloadSettings();
  }
}
