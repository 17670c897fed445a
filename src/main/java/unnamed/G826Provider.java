/*
 * Builds the G.826 monitor plugins: one ComponentGroup for the port itself, then one for each
 * child node, each with the same eleven labelled columns. The port's group is always built in
 * advanced mode, while the child groups follow the advanced diagnostics preference. Outside
 * advanced mode every column shows EMPTY_SERIES; in advanced mode the columns read integer fields
 * at fixed offsets of the node's packed data and combine them. Filtered counters and the
 * frame-loss series come from static SharedInstanceRegistry fields used by every instance of this
 * class, called with the node and a key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

public final class G826Provider implements Node2
{
    private final ConfigNode port;
    private final ComponentCache provider;
    private final ContextTypeManager factory;
    private final int slot;
    /**
     * A constant null value that each column starts with and keeps when advanced mode is off.
     */
    private static final ArrayValue EMPTY_SERIES = new ConstantValue((Object) null);

    private static SharedInstanceRegistry thresholdSource = new SharedInstanceRegistry();

    private static SharedInstanceRegistry zeroSource = new SharedInstanceRegistry();

    public G826Provider(int slot, ConfigNode port, ComponentCache provider)
    {
        this.slot = 1;
        this.provider = provider;
        this.port = port;

        this.factory = new ContextTypeManager(provider);
    }

    public final String getTitle()
    {
        return Messages.getText("COMMON_G826");
    }

    public final String getName()
    {
        return new StringBuffer().append(Messages.getText("COMMON_G826")).append(" ").append(Messages.getText("COMMON_MONITORS")).toString();
    }

    @SuppressWarnings("unchecked")
    public final ProductPlugin[] createPlugins(DataContext gmc)
    {

        List series = new ArrayList();

        // The port is passed advancedMode true and isTributary false, so its group always uses the
        // search view colours.
        series.add(buildSeries(port, true, false, gmc));

        ConfigNode[] nodes = port.getChildren();

        // Each child is marked as a tributary, so with the preference on it gets the detail view,
        // and with it off the result view.
        for (ConfigNode node : nodes)
            series.add(buildSeries(node, AppPreferences.isOn(PreferenceKey.advancedDiagnosticsMode), true, gmc));

        return (ProductPlugin[]) series.toArray(new ProductPlugin[0]);
    }

    private ComponentGroup buildSeries(ConfigNode node, boolean advancedMode, boolean isTributary, DataContext gmc)
    {
        ObserverGroup dc = new ObserverGroup();

        // The group's observer gets its own gate over the packed data, separate from the gates
        // that createCounter builds for each field.
        dc.addChild(createThreshold(provider, node));

        NamedKey pd = new NamedKey(slot, Messages.getText("COMMON_G826"));
        ComponentGroup s = new ComponentGroup(pd, node.getLabel(), dc);

        ColorProvider cc;

        if (!advancedMode)
        {
            cc = gmc.getResultView();
        }
        else if (isTributary)
        {
            cc = gmc.getDetailView();
        }
        else
        {
            cc = gmc.getSearchView();
        }

        ArrayValue sp1 = EMPTY_SERIES;
        ArrayValue sp2 = EMPTY_SERIES;
        ArrayValue sp3 = EMPTY_SERIES;
        ArrayValue sp4 = EMPTY_SERIES;
        ArrayValue sp7 = EMPTY_SERIES;
        ArrayValue sp8 = EMPTY_SERIES;
        ArrayValue sp9 = EMPTY_SERIES;
        ArrayValue sp10 = EMPTY_SERIES;
        ArrayValue sp11 = EMPTY_SERIES;
        ArrayValue sp12 = EMPTY_SERIES;

        ArrayValue sp13 = EMPTY_SERIES;

        if (advancedMode)
        {
            // sp12, shown as elapsed seconds, combines the counters at offsets 28 and 32 through a
            // SumFunction.
            sp3 = createFilteredCounter(provider, node, 28);
            sp11 = createFilteredCounter(provider, node, 32);
            sp12 = new CompositeSource4(sp3, new SumFunction(), sp11);

            sp7 = createFilteredCounter(provider, node, 4);
            // The ratio columns sp8 and sp10 pass the counters at offsets 4 and 12 through a
            // DivideFunction2 with sp3 as the second operand.
            sp8 = new CompositeSource4(sp7, new DivideFunction2(), sp3);
            sp9 = createFilteredCounter(provider, node, 12);
            sp10 = new CompositeSource4(sp9, new DivideFunction2(), sp3);
            sp4 = createFilteredCounter(provider, node, 20);

            // sp2 is built in three stages: the field at offset 47 combined with the constant 100
            // by a DivideFunction2, that result with sp12 by a ProductFunction, then sp4 with that
            // product by a DivideFunction2.
            CompositeSource4 okPart = new CompositeSource4(createCounter(provider, node, 47), new DivideFunction2(), new ConstantValue(100));
            CompositeSource4 sp6 = new CompositeSource4(okPart, new ProductFunction(), sp12);

            sp2 = new CompositeSource4(sp4, new DivideFunction2(), sp6);

            // The frame-loss column reads a separate MIB object, keyed in the threshold registry
            // by that object rather than by an offset.
            sp13 = thresholdSource.getOrCreate(node, MibObjectRegistry.rxPerformFrameLossSeconds,
                    createCounterModel(node, provider.getOrCreateValue(BoundInstance.ofFixedOrder(node.getType(), MibObjectRegistry.rxPerformFrameLossSeconds, 1, 500))));

            sp1 = createFilteredCounter(provider, node, 0);
        }

        s.addEntry(new ColumnDef(Messages.getText("COMMON_ELAPSED_SECONDS"), NumberFormats.getInstance().getIntegerFormat()), sp12, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_AS"), NumberFormats.getInstance().getIntegerFormat()), sp3, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_US"), NumberFormats.getInstance().getIntegerFormat()), sp11, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_ES"), NumberFormats.getInstance().getIntegerFormat()), sp7, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_ESR"), NumberFormats.getInstance().getScientificFormat()), sp8, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_SES"), NumberFormats.getInstance().getIntegerFormat()), sp9, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_SESR"), NumberFormats.getInstance().getScientificFormat()), sp10, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_EB"), NumberFormats.getInstance().getIntegerFormat()), sp1, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_BBE"), NumberFormats.getInstance().getIntegerFormat()), sp4, cc);
        s.addEntry(new ColumnDef(Messages.getText("G826_BBER"), NumberFormats.getInstance().getScientificFormat()), sp2, cc);
        s.addEntry(new ColumnDef(Messages.getText("PERF_FRAME_LOSS"), NumberFormats.getInstance().getIntegerFormat()), sp13, cc);
        return s;
    }

    /**
     * Each call wraps a fresh gate over the packed data, reading a field at the given offset with
     * 4 passed as the width argument.
     */
    private IntegerFieldValue createCounter(ComponentCache provider, ConfigNode node, int offset)
    {
        return new IntegerFieldValue(createThreshold(provider, node), offset, 4);
    }

    private ArrayValue createThreshold(ComponentCache provider, ConfigNode node)
    {
        return createCounterModel(node,
                provider.getOrCreateValue(BoundInstance.ofFixedOrder(node.getType(), MibObjectRegistry.g826PackedData, 1, 500)));
    }

    private CompositeGate createCounterModel(ConfigNode node, ArrayValue value)
    {
        return new CompositeGate(node.getType(), factory, value);
    }

    /**
     * The registry is keyed by the node and the boxed offset, so two columns with the same offset
     * on one node use the same key.
     */
    private ValueTracker createFilteredCounter(ComponentCache provider, ConfigNode node, int offset)
    {
        return zeroSource.getOrCreate(node, IntegerFactory.valueOf(offset), createCounter(provider, node, offset));
    }

    public final int getConfig()
    {
        return 0;
    }

    public final boolean hasToolbar()
    {
        return true;
    }
}
