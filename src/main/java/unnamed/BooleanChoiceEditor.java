package unnamed;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/**
 * A widget for editing boolean Values.
 * <P>
 * The Value is a ArrayValue that outputs values that are
 * java.lang.Boolean objects.
 *
 */
public final class BooleanChoiceEditor implements SettingsSource2 {
    /**
     * The two buttons share one slot in the editor; only the one chosen by checkBoxMode is visible
     * and receives values.
     */
    final JCheckBox checkBox = new JCheckBox();
    final JRadioButton radioButton = new JRadioButton();
    private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
    private final UserChangePanel contentHolder = new UserChangePanel(panel);
    private final ComponentBinder binder = new ComponentBinder();
    /** The value model that supplies the Boolean value */
    ArrayValue valueModel;
    /**
     * True selects the check box, false the radio button; getActiveButton and updateVisibility
     * both read it.
     */
    boolean checkBoxMode;

    public BooleanChoiceEditor() {
        panel.add(checkBox, BorderLayout.EAST);
        panel.add(radioButton, BorderLayout.WEST);
        checkBox.addActionListener(new CheckBoxActionListener(this));
        radioButton.addActionListener(new CheckboxToggleListener(this));
        checkBox.setName("checkBox");
        checkBox.setOpaque(false);
        // Starts inactive and disabled until a model is bound and reports itself active.
        contentHolder.setEnabledState(false);
        contentHolder.setActive(false);
        checkBoxMode = true;
        updateVisibility();
    }

    /**
     * Switches which button is shown, then re-reads the model so the newly visible button carries
     * the current value.
     */
    public final void setCheckBoxMode(boolean checkBoxMode) {
        this.checkBoxMode = checkBoxMode;
        updateVisibility();
        refreshFromModel();
    }

    private void updateVisibility() {
        checkBox.setVisible(checkBoxMode);
        radioButton.setVisible(!checkBoxMode);
    }

    /** Returns the visible portion of this view. */
    public final JComponent getComponent() {
        return contentHolder.getPanel();
    }

    /**
     * Sets the value model that this view will pull values from.
     */
    public final void bindValueModel(ArrayValue valueModel) {
        this.valueModel = valueModel;
        ComponentBinder binder = this.binder;
        BooleanChoiceEditor editor = this;
        // create the getter and setter for the actual model and for the view widget
        binder.create(valueModel, contentHolder.getPanel(), new BooleanEditorRefreshCallback(this));
        // allow debug window to attach the view widget.
        ComponentDebugWindow.attach(checkBox, valueModel);
        ComponentDebugWindow.attach(radioButton, valueModel);
    }

    /** Copies the value from the value model into the active button and updates the contentHolder */
    final void refreshFromModel() {
        // Without an active model the panel is both deactivated and disabled.
        if (valueModel != null && valueModel.isActive()) {
            contentHolder.setActive(valueModel.isActive4());
            try {
                // The model's values are expected to be a Boolean; any other type lands in the
                // catch and leaves the button unselected.
                final boolean isSelected = ((java.lang.Boolean) valueModel.getValues()).booleanValue();
                getActiveButton().setSelected(isSelected);
                contentHolder.setEnabledState(true);
            } catch (ClassCastException ex) {
                // The enabled state is left as it was, so a non-Boolean value does not enable the
                // panel.
                getActiveButton().setSelected(false);
            }
        } else {
            contentHolder.setActive(false);
            contentHolder.setEnabledState(false);
        }
    }

    private AbstractButton getActiveButton() {
        AbstractButton returnedButton = null;
        if (checkBoxMode) {
            returnedButton = checkBox;
        } else {
            returnedButton = radioButton;
        }
        return returnedButton;
    }

    /** Custom method for configuring mnemonics for this component. */
    public final void configureGridCell(MnemonicAllocator allocator, int columnIndex) {
        boolean existsText = true;
        if ((checkBox.getText() == null) || (checkBox.getText().length() <= 0)) {
            existsText = false;
        }
        allocator.assignCheckBoxMnemonic(checkBox, columnIndex, existsText);
        radioButton.setMnemonic(checkBox.getMnemonic());
    }
}
