/*
 * On each action, copies the check box's selected state into the owning editor's value model, but
 * only while the editor is in check box mode.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBoxActionListener implements ActionListener {
  private BooleanChoiceEditor owner;

  CheckBoxActionListener(BooleanChoiceEditor owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    if (owner.checkBoxMode) {
      owner.valueModel.setValues(BooleanValues.box(owner.checkBox.isSelected()));
    }
  }
}
