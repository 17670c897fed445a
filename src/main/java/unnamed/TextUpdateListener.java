/*
 * Action listener that replaces the console's output text with the full contents of its buffer on
 * each event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextUpdateListener implements ActionListener {
  
  private TelnetConsole console;
  
  TextUpdateListener(final TelnetConsole console) {
    this.console = console;
  }

  public final void actionPerformed(final ActionEvent e) {
    console.output.setText(console.buffer.toString());
  }
  
}
