/*
 * Callback that repaints the owner's list panel when run.
 */
package unnamed;

final class RepaintTask implements Callback2 {
  private SettingsPanel3 owner;

  RepaintTask(SettingsPanel3 owner) {
    this.owner = owner;
  }

  public final void getItems2() {
    this.owner.listPanel.repaint();
  }
}
