/*
 * Copies the enable check box's current selection onto the owning OptionsPanel's option on each
 * action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBoxListener implements ActionListener
{

    private OptionsPanel owner;

    CheckBoxListener(OptionsPanel optionsPanel)
    {
        owner = optionsPanel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.option.setSelected(owner.enableCheckBox.isSelected());
    }
}
