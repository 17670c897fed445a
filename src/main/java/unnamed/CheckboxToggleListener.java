/*
 * Handles clicks for a BooleanChoiceEditor in radio-button mode and does nothing in checkbox mode.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckboxToggleListener implements ActionListener {

    private BooleanChoiceEditor owner;

    CheckboxToggleListener(BooleanChoiceEditor panel) {

        owner = panel;
    }

    public final void actionPerformed(ActionEvent arg0) {

        if (!owner.checkBoxMode) {

            // A click that leaves the radio button selected stores TRUE in valueModel; otherwise
            // the button is selected again, so a click cannot clear it.
            if(owner.radioButton.isSelected() == true)
                owner.valueModel.setValues(Boolean.TRUE);
            else
                owner.radioButton.setSelected(true);

        }
    }
}
