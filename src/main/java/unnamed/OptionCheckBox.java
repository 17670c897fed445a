/*
 * Each method only renames a JCheckBox call and adds no state of its own. addSelectionListener
 * registers an ActionListener, and Swing fires action events on clicks and doClick, so setChecked
 * from code does not notify it.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * A check box for an option: a caption, a checked state, and listeners told when the user
 * changes it.
 */
public class OptionCheckBox extends JCheckBox {

    public OptionCheckBox() {
        super();
    }

    public final void setCaption(String caption) {
        setText(caption);
    }

    public final void setChecked(boolean checked) {
        setSelected(checked);
    }

    public final boolean isChecked() {
        return isSelected();
    }

    public final void setMnemonicChar(char mnemonic) {
        setMnemonic(mnemonic);
    }

    public final void addSelectionListener(ActionListener listener) {
        addActionListener(listener);
    }
}
