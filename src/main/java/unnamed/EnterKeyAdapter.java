package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Clicks the host's change button when the enter key is released.
 */
final class EnterKeyAdapter extends KeyAdapter {

  private PasswordChangePanel host;

  /**
   * The host's change button must already exist when a key is released, because it is read at that
   * time.
   */
  EnterKeyAdapter(PasswordChangePanel host) {
    this.host = host;
  }

  /**
   * Reacts on release rather than press, so holding Enter fires only one click.
   */
  public final void keyReleased(KeyEvent e) {
    if (KeyEvent.VK_ENTER == e.getKeyCode())
      host.changeButton.doClick();
  }
}
