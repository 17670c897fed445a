/*
 * Shows and edits unit protection settings backed by two local models: the protection state and
 * the list of supported protection types. onEvent receives both models from the bindings. After
 * that, handleEvent enables the controls only while both models are active, rebuilds the
 * protection type list when the options change, and shows either a warning or the configuration
 * panel depending on whether the partner is connected. Control listeners are detached while state
 * is pushed into the controls and reattached afterwards. Static helpers mirror the selected role
 * into the partner field, store it in the model and enable or disable the protection controls as a
 * set.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class UnitProtectionPanel extends AbstractModelPanel {

    /**
     * Null until onEvent runs; handleEvent and storeThisUnit dereference it, so they rely on
     * onEvent having run first.
     */
    IduPartnerController protectionState = null;
    /**
     * Both keys ask for LOCAL_ONLY models; createItems returns them, and onEvent looks the models
     * up by the same keys.
     */
    private static final ModelIdentifier protectionKey = new ModelIdentifier(ModelId.unitProtectionModel, ServerType.LOCAL_ONLY);
    private static final ModelIdentifier configKey = new ModelIdentifier(ModelId.unitProtectionCapabilityModel, ServerType.LOCAL_ONLY);
    private IdListPanel config;
    final ValidityGroup componentGroup = new ValidityGroup();
    private final JLabel warningLabel = new JLabel();
    final JCheckBox enableCheckBox = new JCheckBox();
    final JLabel thisUnitLabel = new JLabel();
    final JTextField thisIpField = new JTextField();
    final JComboBox thisUnitCombo = new JComboBox();
    final JLabel partnerUnitLabel = new JLabel();
    final JTextField partnerIpField = new JTextField();
    final JTextField partnerUnitField = new JTextField();
    final JLabel protectionTypeLabel = new JLabel();
    final JComboBox protectionTypeCombo = new JComboBox();
    /**
     * One handler is shared by all four input controls; addListeners and removeListeners attach
     * and detach it together.
     */
    private final PanelActionHandler comboListener = new PanelActionHandler(this);
    private final SettingsBinder stateListener = new SettingsBinder(this);
    private JPanel protectionPanel;

    public UnitProtectionPanel() {
        componentGroup.add(warningLabel);
        componentGroup.add(enableCheckBox);
        componentGroup.add(thisUnitCombo);
        componentGroup.add(partnerUnitField);
        componentGroup.add(protectionTypeLabel);
        componentGroup.add(protectionTypeCombo);
        componentGroup.add(thisUnitLabel);
        componentGroup.add(thisIpField);
        componentGroup.add(partnerUnitLabel);
        componentGroup.add(partnerIpField);
        // Everything starts disabled until handleEvent finds both models active.
        componentGroup.setEnabled(false);

        warningLabel.setIcon(Icons.information24Icon.loadIcon(this, false));
        warningLabel.setText("Unit protection is not available.");

        enableCheckBox.setText("Enable Unit Protection");
        enableCheckBox.setMnemonic('n');
        enableCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        enableCheckBox.setName("enableProtectionCheck");

        // isPrimaryUnit compares by reference; these literal items are the same interned strings
        // it compares against, so picking the first item counts as primary.
        thisUnitCombo.setModel(new DefaultComboBoxModel(new Object[] {"Primary Unit", "Secondary Unit"}));
        thisUnitCombo.setName("thisUnitCombo");
        thisUnitCombo.setFont(UiTheme.getUserTextFont());
        partnerUnitField.setName("partnerUnitCombo");
        partnerUnitField.setEditable(false);
        partnerUnitField.setMargin(new Insets(2, 2, 2, 0));

        thisUnitLabel.setText("This Unit:");
        thisUnitLabel.setDisplayedMnemonic('U');
        thisUnitLabel.setLabelFor(thisUnitCombo);

        thisIpField.setColumns(10);
        thisIpField.setEditable(false);
        thisIpField.setName("thisIpAddressField");
        thisIpField.setToolTipText("This Unit IP address is set on the Networking Configuration screen");

        partnerUnitLabel.setText("Partner Unit:");
        partnerUnitLabel.setDisplayedMnemonic('A');
        partnerUnitLabel.setLabelFor(partnerIpField);

        partnerIpField.setColumns(10);
        partnerIpField.setEditable(false);
        partnerIpField.setName("partnerIpAddressField");
        partnerIpField.setToolTipText("The Partner Unit IP address will be automatically set when the protection cable is connected");

        protectionTypeLabel.setText("Protection Type:");
        protectionTypeLabel.setDisplayedMnemonic('P');
        protectionTypeLabel.setLabelFor(protectionTypeCombo);

        protectionTypeCombo.setName("protectionTypeCombo");
        protectionTypeCombo.setFont(UiTheme.getUserTextFont());

        protectionPanel = new JPanel();
        protectionPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Protection Configuration"),
                                                                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        protectionPanel.setLayout(new ColumnLayout());
        // Row 0 holds the enable box; rows 2, 3 and 4 hold this unit, the partner and the
        // protection type, each with its label in column 0.
        protectionPanel.add(enableCheckBox, new GridConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        protectionPanel.add(thisUnitLabel, new GridConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        protectionPanel.add(thisIpField, new GridConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        protectionPanel.add(thisUnitCombo, new GridConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        protectionPanel.add(partnerUnitLabel, new GridConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        protectionPanel.add(partnerIpField, new GridConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        protectionPanel.add(partnerUnitField, new GridConstraints(2, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        protectionPanel.add(protectionTypeLabel, new GridConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        protectionPanel.add(protectionTypeCombo, new GridConstraints(1, 4, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The filler takes all spare weight, so the rows stay packed to the top-left.
        protectionPanel.add(new SpacerPanel(), new GridConstraints(9, 9, 2, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new ColumnLayout());
        // Both the warning and the configuration panel are laid out; handleEvent shows just one of
        // them once the protection model is active.
        add(warningLabel, new GridConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(protectionPanel, new GridConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(new SpacerPanel(), new GridConstraints(10, 10, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[]{protectionKey, configKey};
    }

    public final void onEvent(BindingRegistry bindings) {
        IduPartnerController partnerController = (IduPartnerController)bindings.findByModel(protectionKey);
        IdListPanel protectionTypes = (IdListPanel)bindings.findByModel(configKey);
        Preconditions.checkNotNull(partnerController, protectionTypes);
        // The two bound models are stored before addListener registers for events, so handleEvent
        // can use them.
        protectionState = partnerController;
        config = protectionTypes;
        addListener(bindings);
    }

    public final void handleEvent(ListenerRegistry reporter, Attributes2 event) {
        // Runs on every event, whichever model reported it.
        componentGroup.setEnabled(protectionState.isActive6() && config.isActive6());
        if (reporter == protectionState || reporter == config) {
            // Options are compared with the combo items in order, stopping at the first
            // difference. For example, options A, B against items A, C differ at index 1, so the
            // model is replaced; an equal list keeps the current model and its selection.
            Object[] ids = config.getOptions().toArray();
            boolean reset = ids.length != protectionTypeCombo.getModel().getSize();
            int index = 0;
            while (!reset && index < ids.length) {
                if (!ids[index].equals(protectionTypeCombo.getItemAt(index))) {
                    reset = true;
                }
                index++;
            }
            if (reset) {
                // The new model takes the options array as its items and selects the first one.
                DefaultComboBoxModel defaultcomboboxmodel = new DefaultComboBoxModel(ids);
                protectionTypeCombo.setModel(defaultcomboboxmodel);
            }
            if (protectionState.isActive6()) {
                // Without the partner connected only the warning is visible; with it, only the
                // configuration panel.
                boolean plugged = protectionState.isPartnerConnected();
                warningLabel.setVisible(!plugged);
                protectionPanel.setVisible(plugged);
                // Detaching first keeps control changes made while saveState runs from reaching
                // comboListener; addListeners then restores it.
                removeListeners();
                protectionState.saveState(stateListener);
                addListeners();
            }
        }
    }

    public final void refresh() {
        // Reattaches the handler before the base refresh, just as close detaches it before the
        // base close.
        addListeners();
        super.refresh();
    }

    public final void close() {
        removeListeners();
        super.close();
    }

    protected final void updateCursor(boolean mesgMode) {
        super.updateCursor(mesgMode);
        // The group's active state follows the cursor flag.
        componentGroup.setActive(mesgMode);
    }

    public final void onReset() {
        componentGroup.revalidate();
        super.onReset();
    }

    private void addListeners() {
        // Removing first means repeated calls never leave a control holding the handler twice,
        // since Swing listener lists accept duplicates.
        removeListeners();
        enableCheckBox.addActionListener(comboListener);
        thisUnitCombo.addActionListener(comboListener);
        partnerUnitField.addActionListener(comboListener);
        protectionTypeCombo.addActionListener(comboListener);
    }

    private void removeListeners() {
        enableCheckBox.removeActionListener(comboListener);
        thisUnitCombo.removeActionListener(comboListener);
        partnerUnitField.removeActionListener(comboListener);
        protectionTypeCombo.removeActionListener(comboListener);
    }

    private static boolean isPrimaryUnit(Object obj) {
        // Reference comparison: only the identical string instance matches, and null or any other
        // object, including an equal but separate string, gives false.
        return obj == "Primary Unit"; 
    }

    // The partner field always shows the role opposite to the one selected for this unit.
    static void updatePartnerUnit(UnitProtectionPanel panel) {
        // A null selection counts as secondary, so the partner field then shows Primary Unit.
        if (isPrimaryUnit(panel.thisUnitCombo.getSelectedItem())) {
            panel.partnerUnitField.setText("Secondary Unit");
            return;
        }
        panel.partnerUnitField.setText("Primary Unit");
    }

    static void storeThisUnit(UnitProtectionPanel panel) {
        // Writes true for Primary Unit and false for anything else, null included.
        panel.protectionState.setPrimaryRole(isPrimaryUnit(panel.thisUnitCombo.getSelectedItem()));
    }

    static void setProtectionControlsEnabled(UnitProtectionPanel panel, boolean enabled) {
        // The enable check box and the warning label are not touched, so they keep their own
        // state.
        panel.componentGroup.setComponentEnabled(panel.thisUnitLabel, enabled);
        panel.componentGroup.setComponentEnabled(panel.thisIpField, enabled);
        panel.componentGroup.setComponentEnabled(panel.thisUnitCombo, enabled);
        panel.componentGroup.setComponentEnabled(panel.partnerUnitLabel, enabled);
        panel.componentGroup.setComponentEnabled(panel.partnerIpField, enabled);
        panel.componentGroup.setComponentEnabled(panel.partnerUnitField, enabled);
        panel.componentGroup.setComponentEnabled(panel.protectionTypeLabel, enabled);
        panel.componentGroup.setComponentEnabled(panel.protectionTypeCombo, enabled);
    }
}
