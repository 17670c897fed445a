/*
 * Translates released up-arrow, down-arrow and enter keys into UP, DOWN and SELECT commands on the
 * search filter panel. Other keys, and all pressed or typed events, are ignored.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class KeyNavigator implements KeyListener {
  private SearchFilterPanel handler;

  /**
   * The byte argument is unused; the package constructor below passes 0.
   */
  private KeyNavigator(SearchFilterPanel handler, byte b) {
    this.handler = handler;
  }

  public final void keyPressed(KeyEvent e) {
  }

  public final void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_UP)
      SearchFilterPanel.fireCommand(this.handler, "UP");

    if (e.getKeyCode() == KeyEvent.VK_DOWN)
      SearchFilterPanel.fireCommand(this.handler, "DOWN");

    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      SearchFilterPanel.fireCommand(this.handler, "SELECT");
  }

  public final void keyTyped(KeyEvent e) {
  }

  KeyNavigator(SearchFilterPanel handler) {
    this(handler, (byte) 0);
  }
}
