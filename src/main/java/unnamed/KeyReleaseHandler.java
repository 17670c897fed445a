/*
 * On every key release, sets the owner's editable flag and turns its undo action on or off: on
 * when the owner is flagged or Enter was released, but never for the up or down arrows.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseHandler
  extends KeyAdapter
{
  private ResetKeyField owner;
  
  KeyReleaseHandler(ResetKeyField paramLimitedTextField)
  {
    owner = paramLimitedTextField;
  }
  
  public final void keyReleased(KeyEvent paramKeyEvent)
  {
    int i = paramKeyEvent.getKeyCode();
    // 10 is Enter, 40 and 38 are the down and up arrow keys
    owner.editable = (i == 10);
    int j = (i == 40) || (i == 38) ? 1 : 0;
    // Worked: Enter while not flagged turns undo on; the down arrow turns it off even when
    // flagged.
    int k = ((owner.flagged) || (owner.editable)) && (j == 0) ? 1 : 0;
    if (k != 0) {
      owner.undo.activate();
    } else {
      owner.undo.deactivate();
    }
  }
}
