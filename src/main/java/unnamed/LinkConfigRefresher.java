/*
 * Callback that refreshes the ATPC state of one link configuration panel by passing the panel to
 * the static LinkConfigPanel.refreshAtpcState.
 */
package unnamed;

final class LinkConfigRefresher
  implements Callback2
{
  LinkConfigRefresher(LinkConfigPanel panel)
  {
    this.panel = panel;
  }
  
  public final void getItems2() {
    LinkConfigPanel.refreshAtpcState(panel);
  }
  
  private LinkConfigPanel panel;
}
