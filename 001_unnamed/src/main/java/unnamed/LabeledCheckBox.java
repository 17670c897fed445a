package unnamed;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * A check box with its caption, as the configuration panels place it.
 */
public final class LabeledCheckBox extends JCheckBox {

    public LabeledCheckBox() {
        super();
    }

    public LabeledCheckBox(String caption, Icon icon) {
        super(caption, icon);
    }

    public final boolean getSelected() {
        return isSelected();
    }

    public final JCheckBox getCheckBox() {
        return this;
    }

    public final void assignMnemonic(MnemonicAllocator allocator, int mnemonic) {
        allocator.assignCheckBoxMnemonic(this, mnemonic, true);
    }
}
