/*
 * Callback that enables or disables the time settings panel's controls from a boolean table value.
 * While the table is active, the server list, sync button, status label and field, server warning
 * and offset field follow the value, and the server IP field follows its negation.
 */
package unnamed;

import javax.swing.JLabel;

final class EnableUpdater implements Callback2 {

  private ArrayValue data;
  private TimeSettingsPanel owner;

  EnableUpdater(TimeSettingsPanel timeSettingsPanel, ArrayValue table) {
    owner = timeSettingsPanel;
    data = table;
  }

  public final void getItems2() {
    // The && short-circuits, so an inactive table skips the Boolean cast and disables both groups
    // of controls.
    boolean enabled = data.isActive4() && ((Boolean) data.getValues()).booleanValue();
    owner.serverList.setEnabled(enabled);
    owner.syncButton.setEnabled(enabled);

    JLabel label = owner.statusLabel;
    label.setEnabled(enabled);

    Component2 c = owner.statusField;
    javax.swing.JComponent l = c.getComponent();
    l.setEnabled(enabled);

    Component2 c2 = owner.serverWarning;
    l = c2.getComponent();
    l.setEnabled(enabled);

    c = owner.offsetField;
    l = c.getComponent();
    l.setEnabled(enabled);

    enabled = data.isActive4() && !((Boolean) data.getValues()).booleanValue();
    owner.serverIpField.setEnabled(enabled);
  }

}
