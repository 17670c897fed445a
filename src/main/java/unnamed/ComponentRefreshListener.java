/*
 * Restarts the owning ResizeController's retry timer whenever the watched component is moved or
 * resized or gains focus. Hide and show events do nothing.
 */
package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Extending FocusAdapter and implementing ComponentListener lets one instance be registered for
 * both focus and component events.
 */
final class ComponentRefreshListener extends FocusAdapter implements ComponentListener {
  private ResizeController owner;

  ComponentRefreshListener(ResizeController owner) {
    this.owner = owner;
  }

  @Override
  public final void componentHidden(ComponentEvent e) {
  }

  @Override
  public final void componentMoved(ComponentEvent e) {
    ResizeController.restartRetryTimer(owner);
  }

  @Override
  public final void componentResized(ComponentEvent e) {
    ResizeController.restartRetryTimer(owner);
  }

  @Override
  public final void componentShown(ComponentEvent e) {
  }

  @Override
  public final void focusGained(FocusEvent e) {
    ResizeController.restartRetryTimer(owner);
  }
}
