/*
 * Deferred task that, when run, fills a view panel with the screen for one identifier, using the
 * controller's frame as read at run time.
 */
package unnamed;

final class FieldUpdateTask
  implements Runnable
{
  FieldUpdateTask(MainController controller, ViewPanel newPanel, ScreenIdentifier id)
  {
    this.controller = controller;
    panel = newPanel;
    screenId = id;
  }
  

  public final void run()
  {
    panel.setContent(controller.frame, screenId);
  }
  
  private ViewPanel panel;
  private ScreenIdentifier screenId;
  private MainController controller;
}
