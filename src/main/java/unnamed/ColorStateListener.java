/*
 * Re-validates the timer dialog on each change. A duration is valid when hours, minutes or seconds
 * is nonzero, or when the test or always-on option is selected.
 */
package unnamed;

import java.awt.Color;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ColorStateListener implements ChangeListener {

  private DiagnosticTimerDialog dialog;

  ColorStateListener(DiagnosticTimerDialog dialog) {
    this.dialog = dialog;
  }

  public final void stateChanged(ChangeEvent changeEvent) {
    // The spinners are cast to Integer, so they must hold Integer values; 0:00:00 with neither
    // radio selected is invalid.
    boolean valid = (Integer) this.dialog.hoursSpinner.getValue() != 0 || (Integer) this.dialog.minutesSpinner.getValue() != 0 || (Integer) this.dialog.secondsSpinner.getValue() != 0 || this.dialog.testRadio.isSelected() || this.dialog.alwaysOnRadio.isSelected();

    // Red labels and a disabled OK button mark an invalid entry.
    this.dialog.hoursLabel.setForeground(valid ? Color.black : Color.red);
    this.dialog.minutesLabel.setForeground(valid ? Color.black : Color.red);
    this.dialog.secondsLabel.setForeground(valid ? Color.black : Color.red);
    this.dialog.okButton.setEnabled(valid);
  }
}
