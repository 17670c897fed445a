/*
 * Shows performance monitoring for a selected module. The constructor lays out the content,
 * no-data label, summary, setup and performance panels, with all but content hidden. onEvent
 * fetches the setup monitor, performance session and summary element from the registry, replaces
 * the panel contents with the monitor's components and builds a buffer slip option field bound to
 * the module's capability and value. handleEvent reads monitorPanel, which only onEvent sets, and
 * shows either the data panels or the no-data label.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import wmt.common.components.MonitorPanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ContextId;
import wmt.common.framework.Element2;
import wmt.common.framework.ListenerRegistry;

public final class PerformancePanel extends AbstractModelPanel {

    private static ModelIdentifier SETUP_KEY = new ModelIdentifier(ModelId.tributaryPerformanceViewModel, ServerType.LOCAL_ONLY);

    private static ModelIdentifier PERFORMANCE_KEY = new ModelIdentifier(ModelId.terminal, ServerType.TERMINAL);

    private static ModelIdentifier SUMMARY_KEY = new ModelIdentifier(ModelId.logicalComponentInfoModel, ServerType.LOCAL_ONLY);

    private static ModelIdentifier MONITOR_KEY = new ModelIdentifier(ModelId.circuitTypeModel, ServerType.TERMINAL);

    private final JPanel setupPanel = new ToggleablePanel();

    private final JPanel performancePanel = new ToggleablePanel(new ColumnLayout());

    private MonitorPanel monitorPanel;

    private JLabel noDataLabel = new JLabel();

    /**
     * This panel holds the monitor values which are drawn at the top.
     */
    private JPanel summaryPanel = new ToggleablePanel();

    private JPanel contentPanel = new JPanel();

    public PerformancePanel() {

        noDataLabel.setText("The selected module has no performance data, please select another module.");
        noDataLabel.setIcon(Icons.information24Icon.getIcon());
        noDataLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        noDataLabel.setVisible(false);

        new MnemonicAllocator();

        // the setup panel holds the screen setup components
        // of the current monitor
        final JPanel setupFiller;
        setupFiller = new JPanel();
        final Dimension min = new Dimension(200, 200);
        setupFiller.setMinimumSize(min);
        setupFiller.setPreferredSize(min);
        setupPanel.add(setupFiller);
        setupPanel.setVisible(false);
        UiTheme.setTitledBorder(setupPanel, "Monitor Setup");

        // now configure the performance panel
        performancePanel.setVisible(false);

        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        setLayout(new ColumnLayout());
        this.add(contentPanel, new GridBagHelper(0, 0).build());
        // noDataLabel and summaryPanel share cell 0,1, and handleEvent keeps exactly one of them
        // visible.
        this.add(noDataLabel, new GridBagHelper(0, 1).build());
        this.add(summaryPanel, new GridBagHelper(0, 1).withInsets(new Insets(0, 5, 0, 0)).build());
        this.add(setupPanel, new GridBagHelper(0, 2).build());
        this.add(performancePanel, new GridBagHelper(1, 2).withInsets(new Insets(0, 24, 0, 0)).build());
        // Horizontally filling spacer below and right of the content.
        this.add(new SpacerPanel(), new GridBagHelper(2, 4).fillHorizontal().build());
    }

    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[] { SETUP_KEY, PERFORMANCE_KEY, SUMMARY_KEY, MONITOR_KEY };
    }

    public final void onEvent(BindingRegistry registry) {

        MonitorPanel setup = (MonitorPanel) registry.findByModel(SETUP_KEY);
        SessionPanel performance = (SessionPanel) registry.findByModel(PERFORMANCE_KEY);
        Element2 summary = (Element2) registry.findByModel(SUMMARY_KEY);

        // Checked before use, because monitorPanel is dereferenced later in handleEvent.
        Preconditions.checkNotNull(setup);
        monitorPanel = setup;

        // Each container is cleared before refilling, so repeated onEvent calls replace content
        // instead of adding to it.
        summaryPanel.removeAll();
        summaryPanel.add(setup.getSummaryComponent());

        setupPanel.removeAll();
        setupPanel.add(setup.getSetupComponent());
        setupPanel.validate();

        // A fresh titled panel is built on each call, holding the table above its controls.
        JPanel panel = new ToggleablePanel(new ColumnLayout());
        UiTheme.setTitledBorder(panel, "Performance (since last setup change)");
        panel.add(setup.getPerformanceTable(), GridBagHelper.create(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0)));
        panel.add(setup.getPerformanceControls(), new GridBagHelper(0, 1).withInsets(new Insets(0, 0, 0, 12)).build());

        performancePanel.removeAll();
        performancePanel.add(panel, GridBagHelper.create(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0)));
        performancePanel.validate();

        contentPanel.removeAll();

        final OptionPanelBuilder builder = new OptionPanelBuilder();

        JComponent builderComponent;
        OptionField field;

        field = new OptionField(Messages.getText("TRIBUTARY_BUFFER_SLIP"), null);
        field.setMnemonic('u');

        builderComponent = builder.getComponent();
        JComponent fieldComponent = field.getComponent();
        builderComponent.add(fieldComponent);

        // the field starts hidden
        fieldComponent.setVisible(false);

        // create the status sources and link the field with them
        final ComponentCache cache = performance.getComponentCache();

        // The context id is taken from the summary element's status node and addresses both values
        // below.
        ContextId contextId = StatusNodeFactory.createStatusNode(summary).getType();

        // The field is enabled while the module reports the buffer slip monitoring capability.
        ArrayValue enableSource = SourceFactory.createSwitched(cache, contextId, MibObjectRegistry.capTribConfigBufferSlipMonitorCapacity);
        // The builder's enable condition comes from the capability value, as the comment above
        // states.
        builder.setCondition(enableSource);

        // Buffer slip detection is read from channel index 0 of the module's context.
        ArrayValue bufferSlip = cache.getOrCreateValue(BoundInstance.ofSlotOrder(contextId, MibObjectRegistry.tribFaultBufferSlipDetectEnable, new DottedNumber(0), 4000));

        // Binds the field to the buffer slip value through a BooleanConverter.
        field.setSource(new DataSource(bufferSlip, new BooleanConverter()));

        contentPanel.add(builder.getComponent());

        // Registration comes last, after monitorPanel and every panel are in place for
        // handleEvent.
        addListener(registry);
    }

    public final void handleEvent(ListenerRegistry dhsEvent, Attributes2 event) {
        // True shows the summary, setup and performance panels. False shows only the no-data
        // label.
        final boolean pointAel = monitorPanel.hasPerformanceData();
        summaryPanel.setVisible(pointAel);
        setupPanel.setVisible(pointAel);
        performancePanel.setVisible(pointAel);
        noDataLabel.setVisible(!pointAel);
    }

    /**
     * Passes the enabled state to the three toggleable panels after the base handling.
     */
    protected final void updateCursor(boolean enabled) {
        super.updateCursor(enabled);
        summaryPanel.setEnabled(enabled);
        performancePanel.setEnabled(enabled);
        setupPanel.setEnabled(enabled);
    }
}
