/*
 * The box's starting state is read once from the option at construction. After that, this class
 * only copies the box into the option, through a CheckBoxListener that receives this panel.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A check box that turns one option on and off: each use of the box copies its state into the
 * option.
 */
final class OptionsPanel extends JPanel {
    final JCheckBox enableCheckBox;
    final ButtonModel option;

    OptionsPanel(String text, ButtonModel option) {
        this.option = option;
        this.enableCheckBox = new JCheckBox(text, option.isSelected());
        this.enableCheckBox.addActionListener(new CheckBoxListener(this));
        setLayout(new BorderLayout());
        add(this.enableCheckBox, BorderLayout.WEST);
    }
}
