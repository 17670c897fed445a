/*
 * Links a JCheckBox and an ArrayValue both ways. The binder gets this object as the callback, and
 * its getItems2 copies the source into the box. The box's clicks come back through
 * actionPerformed, which writes Boolean.valueOf(selected) into the source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A yes/no option of a module, shown as a check box that follows its source's Boolean and writes
 * a click back to it. The box shows once the source holds a value, and can be used while it is
 * ready.
 */
final class OptionField implements ActionListener, Callback2 {
    private final JCheckBox box;
    private final ComponentBinder binder = new ComponentBinder();
    private ArrayValue source;

    OptionField(String caption, Icon icon) {
        box = new JCheckBox(caption, icon);
        box.addActionListener(this);
    }

    final void setMnemonic(char mnemonic) {
        box.setMnemonic(mnemonic);
    }

    final JComponent getComponent() {
        return box;
    }

    final void setSource(ArrayValue source) {
        this.source = source;
        binder.bind(source, box, this);
    }

    public final void getItems2() {
        box.setVisible(source.isActive4());
        // Any value other than Boolean.TRUE, null included, shows the box unchecked.
        box.setSelected(Boolean.TRUE.equals(source.getValues()));
        box.setEnabled(source.isReady());
    }

    public final void actionPerformed(ActionEvent event) {
        // Before setSource is called, a click only toggles the box and writes nothing.
        if (source != null) {
            source.setValues(Boolean.valueOf(box.isSelected()));
        }
    }
}
