/*
 * A JCheckBox that binds itself to a pair of ArrayValues. bind installs one click listener that
 * writes the selection to boundValue. It also registers a ComponentBinder callback that reads
 * value and enabler back into the box's selected and enabled states.
 */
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

    /**
     * Shows the Boolean of value and writes a click back to it; the box is enabled while enabler
     * holds true. The values are read again each time either of them reports a change.
     */
    public final void bind(final ArrayValue value, final ArrayValue enabler) {
        final LabeledCheckBox box = this;
        // The listener is added only on the first bind. It writes through the boundValue field, so
        // a later bind redirects it to the new value without adding a second listener.
        if (boundValue == null) {
            addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent event) {
                    box.boundValue.setValues(BooleanValues.box(box.isSelected()));
                }
            });
        }
        boundValue = value;
        binder.bind(new ElementListener[] {value, enabler}, this, new Callback2() {
            public void getItems2() {
                // A value that is null or anything other than Boolean.TRUE leaves the box
                // unchecked.
                box.setSelected(Boolean.TRUE.equals(value.getValues()));
                // The box is enabled only when value is active and enabler holds exactly
                // Boolean.TRUE.
                box.setEnabled(value.isActive4() && Boolean.TRUE.equals(enabler.getValues()));
            }
        });
    }

    private final ComponentBinder binder = new ComponentBinder();
    /**
     * Null until the first bind; bind also checks it to tell whether the click listener is already
     * installed.
     */
    ArrayValue boundValue = null;
}
