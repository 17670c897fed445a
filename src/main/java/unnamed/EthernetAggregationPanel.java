/*
 * Builds a Swing panel holding three number fields, a name field, a VC table and a message label.
 * The constructor only lays out components and labels. bind later connects them to values and
 * tables looked up through the ComponentCache for the terminal's type, so nothing shows data until
 * bind runs. In bind the raw VC table is wrapped in successive layers. The filtered result both
 * feeds the table and is counted into the wanted total.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public final class EthernetAggregationPanel
    implements Component2
{
    private final ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());
    private final AnimatedLabel groupIdLabel;
    private final AnimatedLabel wantedLabel;
    private final AnimatedLabel vcSizeLabel;
    private final AnimatedLabel mbpsLabel;
    /**
     * Shares its text with mbpsLabel but, unlike it, is handed to the SpeedUpdater and binder in
     * bind.
     */
    private final AnimatedLabel speedLabel;
    private DataTablePanel vcTable;
    private static final ProfileKey deviceNameKey;
    public static final ProfileKey vcNumKey;
    private static final Source sizeSource;
    private static final Source destinationSource;
    private static final ProfileKey nameKey;
    private LabeledField nameField;
    private NumberField groupIdField;
    private NumberField vcSizeField;
    private NumberField wantedField;
    private LabelledPanel tooManyPortsLabel;
    /**
     * These two fields are package-visible and assigned only in bind, so they are null until then.
     * The helpers that bind creates with this panel are built after both are set.
     */
    ArrayValue firstSeries;
    ArrayValue secondSeries;
    private ArrayValue thirdSeries;
    private ComponentBinder binder;

    public EthernetAggregationPanel()
    {
        groupIdLabel = new AnimatedLabel(Messages.getText("ETH_L1_AGG_GROUP_ID"));
        wantedLabel = new AnimatedLabel(Messages.getText("ETH_L1_AGG_WANTED"));
        vcSizeLabel = new AnimatedLabel(Messages.getText("ETH_L1_AGG_VC_SIZE"));
        mbpsLabel = new AnimatedLabel(Messages.getText("ETH_MBPS"));
        speedLabel = new AnimatedLabel(Messages.getText("ETH_MBPS"));
        groupIdField = new NumberField();
        vcSizeField = new NumberField();
        wantedField = new NumberField();
        tooManyPortsLabel = new LabelledPanel(Messages.getText("ETH_L1_AGG_TOO_MANY_PORTS"));
        binder = new ComponentBinder();
        panel.setBorder(BorderFactory.createTitledBorder(Messages.getText("ETH_L1_AGGREGATION_SETTINGS_MASTER")));
        groupIdField.setRowHeight(3);
        vcSizeField.setRowHeight(3);
        wantedField.setRowHeight(4);
        // nameKey is assigned in the static block, which runs before any constructor.
        nameField = new LabeledField(nameKey, Messages.getText("ETH_L1_AGG_NAME"));
        panel.add(groupIdLabel, GridConstraints.at(0, 0).anchorWest().build());
        panel.add(groupIdField.getComponent(), GridConstraints.at(1, 0).fillHorizontal().build());
        panel.add(nameField.getLabel(), GridConstraints.at(3, 0).anchorEast().build());
        panel.add(nameField.getField(), GridConstraints.at(4, 0).insets(true, true, false, true).anchorEast().expand().weightX().build());
        panel.add(wantedLabel, GridConstraints.at(0, 1).anchorWest().build());
        panel.add(wantedField.getComponent(), GridConstraints.at(1, 1).anchorWest().build());
        panel.add(mbpsLabel, GridConstraints.at(2, 1).anchorWest().build());
        // Links each label to its field's editor. These are the same three labels that
        // assignMnemonics gives mnemonics to.
        vcSizeLabel.setLabelFor(vcSizeField.getTable().getEditorTextField());
        groupIdLabel.setLabelFor(groupIdField.getTable().getEditorTextField());
        wantedLabel.setLabelFor(wantedField.getTable().getEditorTextField());
        panel.add(vcSizeLabel, GridConstraints.at(0, 2).anchorWest().build());
        panel.add(vcSizeField.getComponent(), GridConstraints.at(1, 2).anchorWest().build());
        panel.add(speedLabel, GridConstraints.at(2, 2).anchorWest().endRow().build());
        vcTable = new DataTablePanel(null, true, 4);
        // The Destination and Path Size columns use the static Source objects that bind registers
        // handlers for on the table model. That shared identity is what ties each column to its
        // computed values.
        vcTable.addColumn(new FontAwareTableColumn("Destination", destinationSource, false));
        vcTable.addColumn(new FontAwareTableColumn("Name", deviceNameKey, true));
        vcTable.addColumn(new NumberColumn("VCs", vcNumKey, true, new Coordinates(0, 2)));
        vcTable.addColumn(new FontAwareTableColumn("Path Size", sizeSource, false));
        panel.add(vcTable.getComponent(), GridConstraints.at(0, 3).insets(true, true, false, true).fillHorizontal().weightY().endRow().build());
        panel.add(tooManyPortsLabel.getComponent(), GridConstraints.at(0, 4).pad6Sides(true, false, false, false).fillHorizontal().endRow().build());
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    public final void assignMnemonics(MnemonicAllocator mnemonics)
    {
        mnemonics.assignLabelMnemonic(vcSizeLabel, 83);
        mnemonics.assignLabelMnemonic(wantedLabel, 97);
        mnemonics.assignLabelMnemonic(groupIdLabel, 114);
    }

    public void bind(ComponentCache factory, ConfigNode terminal)
    {
        // availablePorts is used twice: it is counted into vcSize and bound to the too-many-ports
        // label.
        DataTable availablePorts = factory.lookup(terminal.getType(), MibObjectRegistry.inuEsConfigPortL1laEnable);
        CompositeSource4 vcSize = new CompositeSource4(new CountValue(availablePorts), new ActiveCounter());
        ArrayValue smallestGroupId = factory.getOrCreateValue(BoundInstance.ofDefault(terminal.getType(), MibObjectRegistry.inuEsConfigL1laGroupId));
        ArrayValue name = factory.getOrCreateValue(BoundInstance.ofDefault(terminal.getType(), MibObjectRegistry.inuEsConfigL1laGroupName));
        secondSeries = factory.getOrCreateValue(BoundInstance.ofDefault(terminal.getType(), MibObjectRegistry.inuEsConfigL1laVcCapacity));
        // firstSeries must be assigned before thirdSeries, combined and the table layers below,
        // since they all take it.
        firstSeries = OrExpression.createSimple(factory, terminal);
        thirdSeries = new CompositeSource4(firstSeries, new ValueCreator());
        ArrayValue combined = IndexedLookupOp.pipe(firstSeries, secondSeries);
        groupIdField.setSeries(null, new ConstantValue(new BigNumber(255D)), null, smallestGroupId);
        vcSizeField.setSeries(thirdSeries, thirdSeries, thirdSeries, combined);
        nameField.bind(name);
        DataTable vcs = factory.lookup(terminal.getType(), MibObjectRegistry.inuEsConfigL1laDeviceName);
        // The raw VC table is wrapped first with firstSeries and secondSeries as element
        // listeners. The next layer adds handlers for the two computed columns. The outermost
        // layer, CounterSequence, filters with vcSize and VcRowFilter.
        InterceptingProxy vcTableModel = new InterceptingProxy(new DependentList(vcs, new ElementListener[] {
            firstSeries, secondSeries
        }));
        vcTableModel.putHandler(sizeSource, new PathSizeColumnValue(this));
        vcTableModel.putHandler(destinationSource, new DestinationColumnValue());
        tooManyPortsLabel.bindValue(availablePorts, new AggregationErrorMessage(this, availablePorts));
        CounterSequence filteredTableModel = new CounterSequence(vcTableModel, vcSize, new VcRowFilter(this));
        // Combines firstSeries, secondSeries and the count of filtered rows through
        // TotalConverter, so it follows the rows the table shows.
        CompositeSource4 wanted = new CompositeSource4(new ArrayValue[] {
            firstSeries, secondSeries, new CountValue(filteredTableModel)
        }, new TotalConverter());
        // Feeds thirdSeries, vcSize and the constant 2 to ProductFunction. The result goes into
        // the series slot where groupIdField receives the constant 255.
        CompositeSource4 wantedMax = new CompositeSource4(thirdSeries, new ProductFunction(), vcSize, new ConstantValue(new BigNumber(2D)));
        wantedField.setSeries(null, wantedMax, thirdSeries, wanted);
        vcTable.setDataSource(filteredTableModel);
        SpeedUpdater speedUpdater = new SpeedUpdater(speedLabel, firstSeries, secondSeries);
        binder.bind(speedUpdater.getDependencies(), speedLabel, speedUpdater);
    }

    static
    {
        deviceNameKey = MibObjectRegistry.inuEsConfigL1laDeviceName;
        vcNumKey = MibObjectRegistry.inuEsConfigL1laDeviceVcNum;
        sizeSource = new EmptyText("Size");
        destinationSource = new EmptyText("Destination");
        nameKey = MibObjectRegistry.inuEsConfigL1laGroupName;
    }
}
