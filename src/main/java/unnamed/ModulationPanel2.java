/*
 * Shows a modulation chooser that switches between two layouts. updateModel installs a combo model
 * and, from its selected item, shows either the normal mode combo or the adaptive maximum field.
 * setValues binds the two combo fields to values taken from a RouteSelector. The label is not
 * added to the panel; it is handed out through getLabel, and setContentVisible hides both.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public final class ModulationPanel2 {
    private final JLabel modulationLabel = new JLabel();
    private final JLabel maxLabel = new JLabel();
    private final JComboBox modeCombo = new JComboBox();
    private final LabeledComboField bandwidthField = new LabeledComboField("");
    private final LabeledComboField maxField = new LabeledComboField("");
    private final ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());

    public ModulationPanel2() {
        panel.add(modeCombo, new GridBagHelper(0, 0).withDefaults().build());
        panel.add(maxField.getCombo(), new GridBagHelper(3, 0).withDefaults().alignRight().fillHorizontal().build());
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Until updateModel runs, the combo holds this single placeholder entry with an empty
        // AlarmSet.
        model.addElement(new MenuEntry("", "           ", new wmt.common.framework.AlarmSet()));
        styleCombo(modeCombo);
        setMode(false);
        modeCombo.setModel(model);
    }

    /**
     * With max true, the label uses the LINK_MAX_MODULATION message, modeCombo is hidden, and the
     * max combo is shown and becomes the label's target. With false, modeCombo is shown with the
     * bandwidth message instead. A colon is appended in both cases.
     */
    private void setMode(boolean max) {
        modulationLabel.setText(new StringBuffer().append(Messages.getText(max ? "LINK_MAX_MODULATION" : "LINK_BANDWIDTH_MODULATION")).append(":").toString());
        modeCombo.setVisible(!max);
        maxLabel.setVisible(max);
        maxField.getCombo().setVisible(max);
        bandwidthField.getCombo().setVisible(max);
        if (max) {
            modulationLabel.setLabelFor(maxField.getCombo());
        } else
            modulationLabel.setLabelFor(modeCombo);
    }

    public final void setContentVisible(boolean content) {
        modulationLabel.setVisible(content);
        panel.setVisible(content);
    }

    public final JComponent getLabel() {
        return modulationLabel;
    }

    public final JComponent getPanel() {
        return panel;
    }

    public static void styleCombo(JComboBox combo) {
        ValidityListCellRenderer renderer = ValidityListCellRenderer.forComboBox(combo);
        renderer.setDefaultIcon(Icons.transparent24Icon.loadIcon());
        renderer.setIconFor(wmt.common.framework.FailureType.BUS_INCOMPATIBILITY, Icons.incompatibleCircuitTypeIcon.loadIcon());
        renderer.setIconFor(wmt.common.framework.FailureType.OBSOLETE_MODEM_PROFILE, Icons.warning24Icon.loadIcon());
        combo.setRenderer(renderer);
    }

    /**
     * Replaces the model only when it is a different object, then refreshes the tooltip from the
     * current selection.
     */
    public static void setComboModel(JComboBox combo, ComboBoxModel model) {
        if (combo.getModel() != model)
            combo.setModel(model);
        ValidityListCellRenderer.setToolTip(combo, combo.getSelectedItem());
    }

    public final void updateModel(ComboBoxModel model) {
        setComboModel(modeCombo, model);
        ComboBoxModel model2 = model;
        Object object;
        MenuEntry entry;
        // Max mode is chosen only when the selection is a MenuEntry holding a
        // BandwidthModulationSetting with ADAPTIVE modulation; a null selection or any other value
        // keeps normal mode.
        setMode((object = model.getSelectedItem()) instanceof MenuEntry && (entry = (MenuEntry) object).getValue() instanceof BandwidthModulationSetting && ((BandwidthModulationSetting) entry.getValue()).getModulation() == Modulation.ADAPTIVE);
    }

    public final void setValues(ComponentCache cache, ConfigNode linkData) {
        RouteSelector selector = new RouteSelector(cache, linkData);
        bandwidthField.bind(selector.getState(), selector.getInitialValue());
        maxField.bind(selector.getTransition(), selector.getStream());
    }
}
