/*
 * Panel whose setEnabled also sets each direct child to the same state; nested children are not
 * visited.
 */
package unnamed;

import javax.swing.JPanel;

final class ToggleablePanel2 extends JPanel {
  private ToggleablePanel2(AlarmIndicatorPanel owner, byte b) {
  }

  public final void setEnabled(boolean b) {
    super.setEnabled(b);
    for (int i = 0, j = getComponentCount(); i < j; i++)
      getComponent(i).setEnabled(b);
  }

  ToggleablePanel2(AlarmIndicatorPanel owner) {
    this(owner, (byte) 0);
  }
}
