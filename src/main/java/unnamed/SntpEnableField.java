/*
 * Couples a JCheckBox to an ArrayValue that holds a Boolean. A user click writes the box's state
 * through setValues, and the binder's callback redraws the box from the value. The box starts
 * disabled and stays so until the callback finds isActive4 true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A check box bound to a Boolean value: it shows the value and writes the user's choice to it; it
 * is disabled while the value is unknown.
 */
final class SntpEnableField {
    private final JCheckBox checkBox;
    private final ComponentBinder binder = new ComponentBinder();
    /**
     * Package-visible and null until bind, so a click before binding writes nothing.
     */
    ArrayValue value;

    SntpEnableField(String text, String toolTip) {
        checkBox = new JCheckBox(text);
        checkBox.setToolTipText(toolTip);
        checkBox.setOpaque(false);
        checkBox.setEnabled(false);
        checkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (value != null) {
                    value.setValues(BooleanValues.box(checkBox.isSelected()));
                }
            }
        });
    }

    public final void bind(ArrayValue value) {
        this.value = value;
        binder.create(value, checkBox, new Callback2() {
            public void getItems2() {
                // Reads the field rather than the bind argument, so the callback always follows
                // the latest bound value.
                final boolean known = SntpEnableField.this.value.isActive4();
                checkBox.setEnabled(known);
                // The && skips getValues whenever the value is unknown, so an unknown value always
                // shows unchecked; a known value must hold a Boolean or the cast fails.
                checkBox.setSelected(known && ((Boolean) SntpEnableField.this.value.getValues()).booleanValue());
            }
        });
    }

    public final void assignMnemonics(MnemonicAllocator allocator) {
        allocator.assignCheckBoxMnemonic(checkBox, -1, true);
    }

    public final JComponent getComponent() {
        return checkBox;
    }
}
