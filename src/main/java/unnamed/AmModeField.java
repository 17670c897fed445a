/*
 * Shows a channel's adaptive modulation mode in a combo box and keeps it in step with an
 * ArrayValue in both directions. setModel binds the model through the ComponentBinder with this
 * object as the callback. Model changes then arrive in getItems2, and user choices arrive in
 * actionPerformed.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A transport channel's adaptive modulation mode: a label and a combo of the modes, following
 * its model and writing a choice back. The hint explains why the field cannot be used.
 */
final class AmModeField implements ActionListener, Callback2 {
    private final ToggleablePanel panel = new ToggleablePanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
    private final JComboBox modeCombo = new JComboBox(ModulationMode.ADAPTIVE_MODE.getConstants());
    private final ComponentBinder binder = new ComponentBinder();
    private ArrayValue model;

    AmModeField(String caption, String hint) {
        JLabel label = new JLabel(caption + ":");
        label.setLabelFor(modeCombo);
        panel.add(label);
        panel.add(modeCombo);
        setHint(hint);
        // The listener is attached before any model is set, which is why actionPerformed checks
        // for a null model.
        modeCombo.addActionListener(this);
    }

    final JComponent getComponent() {
        return panel;
    }

    final void setModel(ArrayValue model) {
        this.model = model;
        binder.bind(model, panel, this);
    }

    final void setEnabled(boolean enabled) {
        panel.setEnabled(enabled);
    }

    final void setHint(String hint) {
        modeCombo.setToolTipText(hint.length() == 0 ? null : hint);
    }

    public final void getItems2() {
        // Relies on setModel having run. The identity check keeps the combo from being set again
        // when it already holds the model's value.
        if (model.isActive4() && modeCombo.getSelectedItem() != model.getValues()) {
            modeCombo.setSelectedItem(model.getValues());
        }
    }

    public final void actionPerformed(ActionEvent event) {
        // When getItems2 moves the combo, this method fires too. The selection is then the model's
        // own value, so nothing is written back and no update loop starts.
        if (model != null && model.isActive4() && modeCombo.getSelectedItem() != model.getValues()) {
            model.setValues(modeCombo.getSelectedItem());
        }
    }
}
