/*
 * Forwards each button action event to the wrapped focus check box, which then fires its
 * value-changed notification.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonAction implements ActionListener {

  private FocusCheckBox target;

  ButtonAction(FocusCheckBox rangeCheckBox) {
    target = rangeCheckBox;
  }

  public final void actionPerformed(ActionEvent e) {
    target.fireValueChanged();
  }

}
