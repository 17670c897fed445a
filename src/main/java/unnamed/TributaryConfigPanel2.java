/*
 * Builds a form for tributary settings. It holds a mode combo, a tributary-type combo whose items
 * get an icon when their failure type is bus incompatibility, a required-bus-type link label and a
 * status label. refresh takes all data from a ComponentSelector and swaps in its combo models only
 * when they differ. It shows or hides the bus-type link and the status label together, depending
 * on whether a capacity type exists.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;

import wmt.common.components.ComponentSelector;
import wmt.common.framework.CapacityType;
import wmt.common.framework.FailureType;

public final class TributaryConfigPanel2 extends ToggleablePanel {
    private final JLabel modeLabel;
    private final JLabel tributaryLabel;
    private final EditableComboBox modeCombo;
    private final EditableComboBox tributaryTypeCombo;
    private final LinkLabelPanel busTypeLabel;
    private final JLabel statusLabel;
    private final ValidityListCellRenderer iconRenderer;

    public TributaryConfigPanel2() {
        modeLabel = new JLabel();
        tributaryLabel = new JLabel();
        modeCombo = new EditableComboBox();
        tributaryTypeCombo = new EditableComboBox();
        busTypeLabel = new LinkLabelPanel(null, "ConfEditCircuits");
        statusLabel = new JLabel();
        iconRenderer = new ValidityListCellRenderer();
        // Every item gets this default icon unless its failure type has its own icon; only bus
        // incompatibility is mapped here.
        iconRenderer.setDefaultIcon(Icons.loadIcon(this, "transparent24.gif"));
        iconRenderer.setIconFor(FailureType.BUS_INCOMPATIBILITY, Icons.loadIcon(this, "incompatible_circuit_type.gif"));
        // Because of setLabelFor, each mnemonic moves focus to its combo: M for mode and R for
        // tributaries.
        modeLabel.setDisplayedMnemonic('M');
        modeLabel.setLabelFor(modeCombo);
        modeLabel.setText("Mode:");
        tributaryLabel.setDisplayedMnemonic('R');
        tributaryLabel.setLabelFor(tributaryTypeCombo);
        tributaryLabel.setText("Tributaries:");
        modeCombo.setName("TribModeCombo");
        modeCombo.setFont(UiTheme.getUserTextFont());
        tributaryTypeCombo.setName("TribTypeCombo");
        tributaryTypeCombo.setRenderer(iconRenderer);
        busTypeLabel.underlineText("Required Bus Type:", "Required Bus Type:");
        statusLabel.setFont(UiTheme.getUserTextFont());
        // 2 is SwingConstants.LEFT, so the capacity text sits to the left of the incompatibility
        // icon.
        statusLabel.setHorizontalTextPosition(2);
        setLayout(new ColumnLayout());
        add(modeLabel, new LayoutParams(0, 0, 1, 1, 0.0D,
                0.0D, 17, 0, new Insets(0, 0, 0, 12),
                0, 0));
        add(modeCombo, new LayoutParams(1, 0, 1, 1, 0.0D,
                0.0D, 17, 3, new Insets(0, 0, 0, 24),
                0, 0));
        add(tributaryLabel, new LayoutParams(2, 0, 1, 1, 0.0D,
                0.0D, 17, 0, new Insets(0, 0, 0, 12),
                0, 0));
        add(tributaryTypeCombo, new LayoutParams(3, 0, 1, 1, 0.0D,
                0.0D, 17, 2, new Insets(0, 0, 0, 24),
                0, 0));
        add(new SpacerPanel(), new LayoutParams(3, 1, 1, 1, 0.0D,
                0.0D, 10, 2, new Insets(0, 0, 0, 0),
                125, 0));
        add(busTypeLabel, new LayoutParams(4, 0, 1, 1, 0.0D,
                0.0D, 17, 0, new Insets(0, 0, 0, 12),
                0, 0));
        add(statusLabel, new LayoutParams(5, 0, 1, 1, 0.0D,
                0.0D, 10, 2, new Insets(0, 0, 0, 12),
                0, 0));
        add(new SpacerPanel(), new LayoutParams(5, 1, 1, 1, 0.0D,
                0.0D, 10, 2, new Insets(0, 0, 0, 0),
                55, 0));
        add(new SpacerPanel(), new LayoutParams(3, 1, 1, 1, 0.0D,
                0.0D, 17, 0, new Insets(0, 0, 0, 0),
                90, 0));
    }

    public final void refresh(final ComponentSelector componentselector) {
        // flag starts as true and is recomputed only when a new mode model is set, so the
        // visibility of the mode controls stays as it was when the same model comes back.
        boolean flag = true;
        final ComboBoxModel comboboxmodel = componentselector.getModeModel();

        // The identity comparison avoids replacing a model that is already installed. A mode model
        // with one entry or fewer hides both the mode label and the combo: size 1 hides them, size
        // 2 shows them.
        if (modeCombo.getModel() != comboboxmodel) {
            modeCombo.setModel(comboboxmodel);
            flag = comboboxmodel.getSize() > 1;
            modeLabel.setVisible(flag);
            modeCombo.setVisible(flag);
        }

        if (tributaryTypeCombo.getModel() != componentselector.getItemModel()) {
            tributaryTypeCombo.setModel(componentselector.getItemModel());
        }

        // A new TextListCellRenderer is built on every refresh, so it always refers to the current
        // selector.
        modeCombo.setRenderer(new TextListCellRenderer(this, componentselector));
        // The tooltip follows the tributary type that is currently selected.
        ValidityListCellRenderer.setToolTip(tributaryTypeCombo, tributaryTypeCombo.getSelectedItem());
        final CapacityType capacitytype = componentselector.getCapacityType();

        // With no capacity type, both the bus-type link and the status label are hidden. Otherwise
        // both show, with the capacity text and, when the selector is not paired, the
        // incompatibility icon and a warning tooltip.
        if (capacitytype == null) {
            statusLabel.setVisible(false);
            busTypeLabel.setVisible(false);
        } else {
            if (componentselector.isPaired()) {
                statusLabel.setIcon(null);
                statusLabel.setToolTipText(null);
            } else {
                statusLabel.setIcon(Icons.incompatibleCircuitTypeIcon.loadIcon(this, false));
                statusLabel.setToolTipText("This setting is incompatible with the terminal bus configuration.");
            }

            statusLabel.setText(capacitytype.toString());
            statusLabel.setVisible(true);
            busTypeLabel.setVisible(true);
        }
    }
}
