/*
 * Builds a two-column RAC diagnostics form with five labeled input rows for fault settings, a
 * read-only modulation field bound to a fallback value, and a modulation-lock row. Each row goes
 * on the grid row counted by rowIndex, with its label in column 0 and its input in column 1. A
 * monitor plugin is created and attached with a selection action. getPanel exposes the finished
 * panel to callers.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class ModulationPanel implements Panel {

    private final JPanel panel = new JPanel();
    /**
     * Occupies grid row 0, which is why rowIndex starts at 1.
     */
    private final JComponent oduWarningLabel = UiTheme.createInfoPanel(this);

    private final JLabel modulationLabel = new JLabel("Current Tx Modulation");
    /**
     * Shows the unknown-state text until its binding to the modulation value supplies a real
     * value.
     */
    final JTextField modulationField = new JTextField(Messages.getText("COMMON_UNKNOWN"));
    final ComponentBinder modulationSelector = new ComponentBinder();
    private final ComponentCache diagnosticsContext;

    private final ConfigNode racContext;

    private final JLabel xpicWarningLabel = new JLabel();
    /**
     * Next free grid row; addRow and the modulation field row both post-increment it, so every row
     * lands on a new line.
     */
    private int rowIndex = 1;

    /**
     * Builds the modulation panel and its rows.
     *
     * @param diagnosticsContext the diagnostics context
     * @param racContext the RAC context
     */
    public ModulationPanel(ComponentCache diagnosticsContext, ConfigNode racContext) {
        this.diagnosticsContext = diagnosticsContext;
        this.racContext = racContext;

        xpicWarningLabel.setName("XpicWarningLabel");
        xpicWarningLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
        xpicWarningLabel.setText("Applying the IF loopback will disable user traffic on the selected RAC and its co-located channel partner.");
        xpicWarningLabel.setFont(UiTheme.getUserTextFont());
        xpicWarningLabel.setVisible(false);

        oduWarningLabel.setOpaque(true);
        oduWarningLabel.setName("OduWarningLabel");

        System.out.println("TODO RacDiagnosticsViewDelegate.setupView add the warning label back in.");
        oduWarningLabel.setVisible(false);
        panel.setLayout(new ColumnLayout());
        panel.add(oduWarningLabel, new LayoutParams(0, 0, 2, 1, 1.0, 0.0,
                18, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0), 0, 0));

        // The first two rows pass null where the later rows pass a capability object.
        addRow(new LabeledInputPanel(this.diagnosticsContext, this.racContext,
                null, MibObjectRegistry.rfFaultTxMute, 'M'));

        // The trailing true is passed only to the digital, IF and RF loopback rows.
        addRow(new LabeledInputPanel(this.diagnosticsContext, this.racContext, null,
                MibObjectRegistry.rmFaultDigitalLoopback, 'G', true));

        addRow(new LabeledInputPanel(this.diagnosticsContext, this.racContext,
                MibObjectRegistry.unityRmConfigIfLoopbackCapability,
                MibObjectRegistry.rmFaultIfLoopback, 'L', true));

        addRow(new LabeledInputPanel(this.diagnosticsContext, this.racContext,
                MibObjectRegistry.rfConfigRfLoopbackCapability,
                MibObjectRegistry.rfFaultRfLoopback, 'R', true));

        addRow(new LabeledInputPanel(this.diagnosticsContext, this.racContext,
                MibObjectRegistry.unityRmConfigXpdOnBncCapability,
                MibObjectRegistry.rmFaultXpdOnBncEnable, 'X'));

        // Pairs the modulation-lock flag with its locked modulation value, typed by the modulation
        // setting, for the lock row below.
        QueryPair modulationLock = new QueryPair(racContext,
                MibObjectRegistry.amFaultModulationLock,
                MibObjectRegistry.amFaultModulationLockModulation,
                Modulation.modulationSetting);

        // This fallback value drives both the read-only field and the lock row, so the two show
        // the same modulation.
        ArrayValue modulationValue = new RouteSelector(diagnosticsContext, racContext).getFallback();

        // Trace: addRow has used rows 1 to 5, so the label and field both go on row 6, and the
        // lock row that follows goes on row 7.
        panel.add(modulationLabel, new GridBagHelper(0, rowIndex).reset().
                insets(0, 6, 6, 12).build());
        panel.add(modulationField, new GridBagHelper(1, rowIndex++).reset().
                insets(0, 12, 6, 12).fillHorizontal().build());
        // The lock row is built around the shared modulation value, with ADAPTIVE and every
        // RouteSelector state passed as its choices.
        addRow(new LabeledInputPanel(modulationValue, new ConstantValue(Messages.getText(
                MibObjectRegistry.amFaultModulationLockModulation.getName())), 'A',
                new CompositeModel(modulationLock, diagnosticsContext),
                Modulation.ADAPTIVE, RouteSelector.getAllStates()));

        MonitorSource selector = new MonitorSource(1, racContext,
                diagnosticsContext, false, new int[] {59});
        // Only the first plugin from createPlugins is used, and onAdded hands it a selection
        // action tied to this panel.
        ProductPlugin plugin = selector.createPlugins(new DataContext())[0];
        plugin.onAdded(new SelectionAction(this, plugin));

        modulationField.setEditable(false);
        // A preferred width of 100 sets the field's starting width; the fill from its row
        // constraints can widen it.
        modulationField.setPreferredSize(new Dimension(100, 1));
        modulationField.setForeground(Color.BLUE);
        // Binds the fallback modulation value to the field and its label inside the panel.
        new ComponentBinder2(modulationValue, panel, modulationField, modulationLabel);

        panel.add(xpicWarningLabel, new LayoutParams(0, 6, 2, 1, 0.0, 0.0,
                18, 0, new Insets(6, 6, 0, 0), 0, 0));
        // The spacer at grid 10,10 has weights of 1.0, so it absorbs spare space and keeps the
        // rows packed at the top left.
        panel.add(new SpacerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0,
                18, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Puts the row's view in column 0 and its container in column 1 on one new grid row, advancing
     * rowIndex by one.
     */
    private void addRow(LabeledInputPanel keyValuePairPanel) {
        int i = rowIndex++;
        panel.add(keyValuePairPanel.getView(), new LayoutParams(0, i, 1, 1, 0.0, 0.0,
                17, 0, new Insets(0, 6, 6, 12), 0, 0));
        panel.add(keyValuePairPanel.getContainer(), new LayoutParams(1, i, 1, 1, 0.0, 0.0,
                18, 0, new Insets(0, 6, 6, 0), 0, 0));
    }

    /** {@inheritDoc} */
    public final JPanel getPanel() {
        return panel;
    }
}
