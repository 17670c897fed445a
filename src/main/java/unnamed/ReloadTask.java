/*
 * Callback that notifies the owner's context listeners of a change.
 */
package unnamed;

final class ReloadTask implements Callback2 {
  private ContextTypeManager owner;

  ReloadTask(ContextTypeManager owner) {
    this.owner = owner;
  }

  public final void getItems2() {
    this.owner.contextListeners.fireChanged();
  }
}
