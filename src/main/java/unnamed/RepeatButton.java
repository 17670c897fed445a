package unnamed;

import javax.swing.JButton;
import javax.swing.Timer;

/**
 * A button with behaviour similar to scroll buttons.
 */

public final class RepeatButton extends JButton {

  /**
   * Repeats every 25 ms after an initial 300 ms delay while the button is held down, much like a
   * scroll button.
   */
  final Timer timer = new Timer(25, new RepeatTimerListener(this));

  public RepeatButton() {
    timer.setInitialDelay(300);
    timer.setRepeats(true);
    getModel().addChangeListener(new ButtonArmedListener(this));
  }
}
