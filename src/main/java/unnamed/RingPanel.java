/*
 * Builds the protection view for a radio with two ODUs. It holds a bus row with three unit panels,
 * arrows for the receive and transmit paths, the live TX online state, manual TX and RX lock
 * controls, and loopback and mute rows. All values come from the shared ComponentCache, keyed by a
 * link node with two child slots. Query pairs feed composite models, whose combined values drive
 * the arrows, their lock icons and the tooltips.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class RingPanel implements Panel {
    /**
     * The lock icon is scaled to 16 by 16 with hint 4, which is Image.SCALE_SMOOTH; every link
     * label shows it.
     */
    private final Icon icon = new ImageIcon(Icons.ringLockIcon.loadIconFor(this, false).getImage().getScaledInstance(16, 16, 4));
    private static final Color LINE_COLOR = Color.BLACK;
    private static final Color SHADOW_COLOR = Color.BLACK;
    private static final Color HIGHLIGHT_COLOR = Color.WHITE;
    private static final Insets PADDING = new Insets(6, 6, 6, 6);
    private final ToggleablePanel root = new ToggleablePanel(new ColumnLayout());
    private final ComponentCache cache;
    private final ConfigNode linkGroup;
    private final wmt.common.framework.Element2 context;
    private final ArrayValue statusDisplay;
    private final ViewOptions layoutOptions = new ViewOptions();
    private final JPanel busPanel = new ToggleablePanel(new OverlayLayout());
    private final JPanel txPanel = new ToggleablePanel(new EmptyLayout());
    private final ArrayValue sourceModel;
    private final QueryPair rxSlot;
    private final CompositeModel txBinding;
    private final QueryPair txSlot;
    private final CompositeModel rxBinding;
    LinkArrow rxOdu1Link;
    LinkArrow rxOdu2Link;
    LinkArrow txOdu1Link;
    LinkArrow txOdu2Link;

    public RingPanel(ComponentCache cache, ConfigNode linkGroup, wmt.common.framework.Element2 context) {
        this.cache = cache;
        // The link node is built here as a PROT0 node labelled LINK with two children, SLOT1A
        // PRIMARY and SLOT1B SECONDARY. Children 0 and 1 are used later for ODU 1, ODU 2 and the
        // sensor rows.
        this.linkGroup = new ConfigNode(wmt.common.framework.ContextId.PROT0, "LINK");
        this.linkGroup.addChild(new ConfigNode(wmt.common.framework.ContextId.SLOT1A, "PRIMARY"));
        this.linkGroup.addChild(new ConfigNode(wmt.common.framework.ContextId.SLOT1B, "SECONDARY"));
        this.context = context;
        this.statusDisplay = new PathTypeSelector(this.cache).getSelected();
        // The TX online value is read through the reversed port binding on the link node and
        // converted with the lockingPath modes; the TX arrows and the TX Online label both read
        // it.
        this.sourceModel = new DataSource(this.cache.getOrCreateValue(BoundInstance.ofPortReversed(this.linkGroup, MibObjectRegistry.protFaultTxOnline)), new IntegerValueConverter(ProtectionLockMode.lockingPath));
        // Each QueryPair holds a manual lock object and its path object. rxSlot uses the TX online
        // pair and feeds txBinding, while txSlot uses the RX source pair and feeds rxBinding.
        this.rxSlot = new QueryPair(this.linkGroup, MibObjectRegistry.protFaultManualTxOnline, MibObjectRegistry.protFaultManualPathTxOnline, ProtectionLockMode.lockingPath);
        this.txBinding = new CompositeModel(this.rxSlot, this.cache);
        this.txSlot = new QueryPair(this.linkGroup, MibObjectRegistry.protFaultManualRxSource, MibObjectRegistry.protFaultManualPathRxSource, ProtectionLockMode.lockingPath);
        this.rxBinding = new CompositeModel(this.txSlot, this.cache);
        this.layoutOptions.resizable = false;
        this.layoutOptions.active = false;
        this.layoutOptions.size = new Dimension(350, ViewOptions.WIDE_SIZE.height);
        OptionPanel odu_0 = this.createOdu(this.linkGroup, Icons.compRacIcon.loadIcon(), this.context.getLabel());
        // The first panel, the radio, keeps the options' movable setting; the two ODUs are made
        // with movable false, and it is set back after them.
        this.layoutOptions.movable = false;
        OptionPanel odu_1 = this.createOdu(this.linkGroup.getChildren()[0], Icons.compOduIcon.loadIcon(), "ODU 1");
        OptionPanel odu_2 = this.createOdu(this.linkGroup.getChildren()[1], Icons.compOduIcon.loadIcon(), "ODU 2");
        ArrayValue slotModel = this.createSlotModel();
        new ComponentBinder().bind(slotModel, odu_0.getView(), new ConfigPropagator(this, slotModel, odu_0, odu_1, odu_2));
        this.layoutOptions.movable = true;
        this.layoutOptions.mode = 40;
        // The strip receives the three panels with a null in the third place, plus 2, and is built
        // while mode is 40; mode is then set to 2 for the bus row.
        ComponentStrip strip = new ComponentStrip(new ComponentHost[]{odu_0, odu_1, null, odu_2}, 2, this.layoutOptions);
        this.layoutOptions.mode = 2;
        // context must be an InterfaceDescriptor, or this cast throws ClassCastException.
        wmt.common.framework.Connection2 radioSlot = ((InterfaceDescriptor)this.context).getRange(wmt.common.framework.ConnectionType.STANDARD);
        PortBinding cc = new PortBinding(radioSlot, null, wmt.common.framework.ModuleStatus.ALL_GOOD);
        RadioRow busRow = new RadioRow(new ConstantValue(Icons.compProtLinkIcon.loadIcon()), wmt.common.framework.ProtectionType.HOT_STANDBY, this.context.getKey(), this.context.getLabel(), null, this.context.describeAt(wmt.common.framework.ConnectionType.STANDARD), cc, new ComponentHost[]{strip}, this.layoutOptions.size, this.layoutOptions, 0);
        ((CircuitPanel) busRow.asView()).setHeaderText("BUS");
        // txPanel is added first and is not opaque. Swing paints a container's earlier children on
        // top, so the arrows and icons are drawn over the bus row while the row shows through.
        this.txPanel.setOpaque(false);
        this.busPanel.add(this.txPanel);
        this.busPanel.add(busRow.getView());
        this.busPanel.setPreferredSize(busRow.getView().getPreferredSize());
        // RX arrows run from each ODU to the radio and TX arrows run from the radio to each ODU;
        // ODU 1 is compared against primary and ODU 2 against secondary.
        this.rxOdu1Link = this.createRxLink(odu_1, odu_0, ProtectionLockMode.primary);
        this.rxOdu2Link = this.createRxLink(odu_2, odu_0, ProtectionLockMode.secondary);
        ArrayValue txModel = this.rxBinding.getCombined();
        new ComponentBinder().bind(txModel, this.root, new TooltipUpdater(this, txModel));
        this.txPanel.add(this.rxOdu1Link);
        this.txPanel.add(this.rxOdu2Link);
        this.txOdu1Link = this.createTxLink(odu_0, odu_1, ProtectionLockMode.primary);
        this.txOdu2Link = this.createTxLink(odu_0, odu_2, ProtectionLockMode.secondary);
        ArrayValue rxModel = this.txBinding.getCombined();
        new ComponentBinder().bind(rxModel, this.root, new OduStatusTooltip(this, rxModel));
        this.txPanel.add(this.txOdu1Link);
        this.txPanel.add(this.txOdu2Link);
        ToggleablePanel statusPanel = new ToggleablePanel(new ColumnLayout());
        // Status grid: the bus overlay spans both columns on row 0, TX Online and its live value
        // sit on row 1, the TX lock on row 2 and the RX lock on row 3.
        statusPanel.add(this.busPanel, new GridBagHelper(0, 0).span(2, 1).insets(PADDING).build());
        statusPanel.add(new JLabel("TX Online"), new GridBagHelper(0, 1).insets(PADDING).build());
        LabelledComponent label = new LabelledComponent(this.sourceModel);
        label.setTextColor(UiTheme.getColor("LiveDataValues"));
        label.setPreferredText(ProtectionLockMode.secondary.getLabel());
        label.getComponent().setBorder(BorderFactory.createLineBorder(Color.GRAY));
        statusPanel.add(label.getComponent(), new GridBagHelper(1, 1).insets(PADDING).build());
        LabeledControl txLabel = new LabeledControl(null, this.txBinding, this.rxSlot, 'T');
        statusPanel.add(txLabel.getLabel(), new GridBagHelper(0, 2).insets(PADDING).build());
        statusPanel.add(txLabel.getControl(), new GridBagHelper(1, 2).build());
        LabeledControl rxLabel = new LabeledControl(null, this.rxBinding, this.txSlot, 'R');
        statusPanel.add(rxLabel.getLabel(), new GridBagHelper(0, 3).insets(PADDING).build());
        statusPanel.add(rxLabel.getControl(), new GridBagHelper(1, 3).build());
        this.root.add(statusPanel, new GridBagHelper(0, 0).insets(0, 0, 0, 36).build());
        // The status grid is bound to statusDisplay, the same selection that picks the mute row
        // texts and binds the mute rows after the first.
        new ComponentBinder2(this.statusDisplay, this.root, statusPanel);
        this.buildSensorRows();
        this.root.add(new SpacerPanel(), new GridBagHelper(9, 9).fillBoth().build());
    }

    /**
     * Builds the source for the radio panel binding by combining the packed event states of slot
     * 1, through a CandidateSelector, with the RAC_SPE event descriptors for a MULTI terminal.
     */
    private ArrayValue createSlotModel() {
        ArrayValue slotState = this.cache.getOrCreateValue(BoundInstance.ofPort(new ConfigNode(wmt.common.framework.ContextId.SLOT1, "Slot 1"), MibObjectRegistry.eventPackedStates));
        // Copied into a new ArrayList so that the removals below change only this list.
        ArrayList candidates = new ArrayList(ObjectDefinitions.getInstance().getObjectsFor(TerminalType.MULTI, wmt.common.framework.CardType.RAC_SPE));
        Iterator iterator = candidates.iterator();
        while (iterator.hasNext()) {
            wmt.common.framework.EventDescriptor card = (wmt.common.framework.EventDescriptor) iterator.next();
            // keep only the shown alarms of the card that tell of its protection
            if (card.isEnabled() && card.getName().toLowerCase().indexOf("protection") >= 0) {
                continue;
            }
            iterator.remove();
        }
        return new DataSource(slotState, new CandidateSelector(this, candidates));
    }

    /**
     * Adds an RX arrow from source to dest with point (0, 8), plus its lock icon. The arrow is
     * bound to an AllEqualFunction over a DelegatingValue of rxBinding's combined value and the
     * constant mode, tested against that mode. The icon tests the plain combined value against the
     * mode.
     */
    private LinkArrow createRxLink(OptionPanel source, OptionPanel dest, ProtectionLockMode value) {
        ConstantValue compValue = new ConstantValue(value);
        LinkArrow link = LinkArrow.create(source, dest, new Point(0, 8), LINE_COLOR, SHADOW_COLOR, null);
        new ComponentBinder2(new CompositeSource4(new DelegatingValue(this.rxBinding.getCombined(), compValue), new AllEqualFunction(), compValue), this.root, link);
        JLabel label = this.createLinkLabel(link);
        new ComponentBinder2(new CompositeSource4(this.rxBinding.getCombined(), new AllEqualFunction(), compValue), this.root, label);
        return link;
    }

    /**
     * Like createRxLink, but the arrow is reversed, uses point (0, -8) and a white highlight, and
     * its DelegatingValue is built over txBinding's combined value and the live TX online value
     * instead of the constant mode.
     */
    private LinkArrow createTxLink(OptionPanel source, OptionPanel dest, ProtectionLockMode value) {
        ConstantValue compValue = new ConstantValue(value);
        LinkArrow link = LinkArrow.createReversed(source, dest, new Point(0, -8), LINE_COLOR, HIGHLIGHT_COLOR, null);
        new ComponentBinder2(new CompositeSource4(new DelegatingValue(this.txBinding.getCombined(), this.sourceModel), new AllEqualFunction(), compValue), this.root, link);
        JLabel label = this.createLinkLabel(link);
        new ComponentBinder2(new CompositeSource4(this.txBinding.getCombined(), new AllEqualFunction(), compValue), this.root, label);
        return link;
    }

    /**
     * The label goes into txPanel at its preferred size. A CenterLabelListener on the arrow
     * receives both the arrow and the label, so moves and resizes of the arrow reach it.
     */
    private JLabel createLinkLabel(LinkArrow link) {
        JLabel label = new JLabel(this.icon);
        this.txPanel.add(label);
        label.setSize(label.getPreferredSize());
        link.addComponentListener(new CenterLabelListener(this, link, label));
        return label;
    }

    private OptionPanel createOdu(ConfigNode linkPath, ImageIcon icon, String defaultText) {
        ArrayValue oduName = this.cache.getOrCreateValue(BoundInstance.ofPort(linkPath, MibObjectRegistry.mfgDetailsInfoUnitDescription));
        return new OptionPanel(icon, new ConstantValue(defaultText), oduName, null, "<description>", this.layoutOptions);
    }

    private void buildSensorRows() {
        ConfigNode[] nodes = this.linkGroup.getChildren();
        ToggleablePanel sensorContainer = new ToggleablePanel(new ColumnLayout());
        int y = 0;
        // Row 0 holds the digital loopback input for the first child only, with mnemonic G; y then
        // starts at 1 for the mute rows.
        LabeledInputPanel infraRow = new LabeledInputPanel(this.cache, nodes[0], null, MibObjectRegistry.rmFaultDigitalLoopback, 'G', true);
        sensorContainer.add(infraRow.getView(), new GridBagHelper(0, 0).fillHorizontal().insets(PADDING).build());
        JComponent component = infraRow.getContainer();
        ++y;
        sensorContainer.add(component, new GridBagHelper(1, 0).build());
        int i = 0;
        // Each child gets one TX mute row on its own grid row. With two children the rows land on
        // grid rows 1 and 2, and only the second is bound to statusDisplay.
        while (i < nodes.length) {
            ConfigNode node = nodes[i];
            LabeledInputPanel row = new LabeledInputPanel(this.cache, node, null, MibObjectRegistry.rfFaultTxMute, 'M');
            sensorContainer.add(row.getView(), new GridBagHelper(0, y).fillHorizontal().insets(PADDING).build());
            sensorContainer.add(row.getContainer(), new GridBagHelper(1, y++).build());
            if (i != 0) {
                new ComponentBinder2(this.statusDisplay, sensorContainer, row.getView(), row.getContainer());
            }
            // The off text key is the node label, a dot and the mute object's name; for the
            // PRIMARY child that is PRIMARY, a dot, then the name. The on text uses the name
            // alone.
            String offText = Messages.getText(new StringBuffer().append(node.getLabel()).append(".").append(MibObjectRegistry.rfFaultTxMute.getName()).toString());
            String onText = Messages.getText(MibObjectRegistry.rfFaultTxMute.getName());
            row.getInputField().setValueSource(new CompositeSource4(this.statusDisplay, new IfThenElseFunction(), new ConstantValue(offText), new ConstantValue(onText)));
            ++i;
        }
        // The sensor rows sit in column 1, spanning two grid rows, beside the status grid in
        // column 0.
        this.root.add(sensorContainer, new GridBagHelper(1, 0).span(1, 2).build());
    }

    public final JPanel getPanel() {
        return this.root;
    }
}
