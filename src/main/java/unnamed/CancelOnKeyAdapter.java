package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Cancels the owner's timer when a key is pressed.
 */
final class CancelOnKeyAdapter extends KeyAdapter
{
  /**
   * The controller to cancel when the user starts hitting keys.
   */
  private CalendarPanel owner;

  CancelOnKeyAdapter(CalendarPanel owner)
  {
    this.owner = owner;
  }
  /**
   * {@inheritDoc}
   */
  public void keyPressed(KeyEvent ev)
  {
    // Any key press cancels the owner's timer, including keys that do not change the input.
    owner.timer.cancel();
  }  
}
