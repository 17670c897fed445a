/*
 * Builds a panel of signal readings for one configuration node, with one entry per requested
 * channel whose row is enabled in a shared data table, in the order of the channels array, plus an
 * optional BER row. The constructor creates and starts that table, subscribes a listener and calls
 * refresh. refresh clears the panel and rebuilds every entry, but returns early while the table is
 * inactive. Fixed labels, the integer-formatted codes and the enum-coded kinds come from static
 * tables shared by all instances, as does the registry of filters.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SignalMonitorModel implements ProductPluginProvider {
    private final ComponentGroup panel;
    private final DataTable rows;
    private final ConfigNode context;
    private final DataContext actions;
    private final ComponentCache provider;
    private final ProfileKey idKey;
    private final ProfileKey enabledKey;
    private final ProfileKey labelKey;
    private final ProfileKey pollKey;
    private final ProfileKey valueKey;
    private final ProfileKey kindKey;
    private final boolean berEnabled;
    private final int pollIntervalMs;
    private final boolean filterEnabled;
    private final int[] channels;
    private final Callback2 listener;
    private static final ConstantValue noValue;
    private static final Map labelsByCode;
    private static final Set sensitiveCodes;
    private static final Map specialTypes;
    private ContextTypeManager loader;
    private static SharedInstanceRegistry filterFactory;
    private boolean showBerRow;

    private static void putLabel(Map map, int code, String label) {
        map.put(IntegerFactory.valueOf(code), label);
    }

    public SignalMonitorModel(NamedKey nameKey, ConfigNode context, DataContext actions, ComponentCache provider,
                        ProfileKey idKey, ProfileKey enabledKey, ProfileKey labelKey, ProfileKey pollKey,
                        ProfileKey valueKey, ProfileKey kindKey, boolean berEnabled, int pollInterval,
                        boolean filterEnabled, boolean showBerRow, int[] channels) {
        this.showBerRow = showBerRow;
        this.context = context;
        this.actions = actions;
        this.provider = provider;
        this.idKey = idKey;
        this.enabledKey = enabledKey;
        this.labelKey = labelKey;
        this.pollKey = pollKey;
        this.valueKey = valueKey;
        this.kindKey = kindKey;
        this.berEnabled = berEnabled;
        // The polling period for the per-channel values and the BER reading is fixed at 500 here.
        pollIntervalMs = 500;
        this.filterEnabled = filterEnabled;
        this.channels = channels;
        loader = new ContextTypeManager(provider);
        // The row table is keyed by the node's type with a delay of 4000 and holds label, value,
        // id, enabled flag and kind for each row.
        rows = provider.getOrCreateTableFor(TableRadioObjectKey.forDelayedKey(context.getType(), 4000, new ProfileKey[] {
                        labelKey, valueKey, idKey, enabledKey, kindKey
                }));
        ((SharedPropertyStore)rows).start();
        listener = new ActionRelay(this);
        rows.onAdded(listener);
        ObserverGroup group;
        (group = new ObserverGroup()).addChild(rows);
        panel = new ComponentGroup(nameKey, context.getLabel(), group);
        refresh();
    }

    final void refresh() {
        // Nothing is rebuilt until the table is active, so the panel keeps its earlier entries
        // until a later refresh.
        if(!rows.isActive4())
            return;
        rows.onChanged(listener);
        panel.clearAll();
        // Maps each enabled channel id to its row index.
        Map rowsById = new HashMap();
        // If two enabled rows share an id, the later row wins.
        for(int i1 = 0; i1 < rows.getRowCount(); i1++) {
            // The enabled value is unboxed, so every row must hold a non-null Boolean there.
            if((Boolean)rows.getValueAt(i1, enabledKey)) {
                BigNumber id = (BigNumber)rows.getValueAt(i1, idKey);
                rowsById.put(new Integer(id.intValue()), new Integer(i1));
            }
        }

        SharedPropertyStore pollTable = provider.getOrCreateTableFor(TableRadioObjectKey.forDelayedKey(context.getType(), pollIntervalMs, new ProfileKey[] {
                        pollKey
                }));

        // Channels absent from the table or disabled are skipped; each entry's column index is the
        // channel's position j in channels.
        for(int j = 0; j < channels.length; j++) {
            Integer rowIndex;
            if((rowIndex = (Integer)rowsById.get(new Integer(channels[j]))) != null) {
                int i = rowIndex.intValue();
                String label = (String)rows.getValueAt(i, labelKey);
                Object value = rows.getValueAt(i, valueKey);
                String kind = (String)rows.getValueAt(i, kindKey);
                String title;
                // A fixed label for the channel code replaces the row's label; for example, code
                // 13 is titled "Remote Fade Margin" whatever the row says.
                if((title = (String)labelsByCode.get(IntegerFactory.valueOf(channels[j]))) == null) {
                    title = label;
                }
                // Kinds with an enum binding, here only "qam", get no suffix; any other kind is
                // appended, so kind "x" on code 2 gives "ODU Temperature (x)".
                if(!specialTypes.containsKey(kind)) {
                    title = (new StringBuffer()).append(title).append(" (").append(kind).append(")").toString();
                }
                // Codes 61 and 62 use the integer format; all others use the decimal format.
                ColumnDef column = new ColumnDef(title,
                        sensitiveCodes.contains(IntegerFactory.valueOf(channels[j])) ? NumberFormats.getInstance().getIntegerFormat() :
                        NumberFormats.getInstance().getDecimalFormat(), j);
                // The poll gate reads pollTable at row i, the row index taken from rows, so both
                // tables must list the rows in the same order.
                CompositeGate gate = new CompositeGate(context.getType(), loader, new BoundProperty(pollTable, i, pollKey));
                EnumBinding binding;
                ArrayValue source;
                // For an enum-coded kind, the polled code goes through a NodeLookupConverter for
                // the binding. Otherwise the polled value is combined with the row's value as a
                // constant fallback and, with filtering on, wrapped by the shared registry under
                // this node and channel code.
                if((binding = (EnumBinding)specialTypes.get(kind)) != null) {
                    source = new DataSource(gate, new NodeLookupConverter(binding));
                } else {
                    CompositeSource4 composite = new CompositeSource4(gate, new LastValueCombiner(), new ConstantValue(value));
                    source = filterEnabled ? filterFactory.getOrCreate(context, IntegerFactory.valueOf(channels[j]), composite) : composite;
                }
                panel.addEntry(column, source, null);
            }
        }

        // The BER entry takes the column after the last channel, index channels.length.
        if(showBerRow) {
            ColumnDef column;
            ArrayValue source;
            ColorProvider action;
            // With BER on and the advanced diagnostics preference off, the entry has no value and
            // links to the result view. Otherwise it polls the RF loopback fault object on port
            // order 1, with 1.0E14 as the constant fallback, and links to the detail view when BER
            // is on or to the search view when it is off.
            if(berEnabled && !wmt.common.app.AppPreferences.isOn(wmt.common.app.PreferenceKey.advancedDiagnosticsMode)) {
                column = new ColumnDef("Current BER Reading", NumberFormats.getInstance().getScientificFormat(), channels.length);
                source = noValue;
                action = actions.getResultView();
            } else {
                column = new ColumnDef("Current BER Reading", NumberFormats.getInstance().getScientificFormat(), channels.length);
                CompositeGate gate = new CompositeGate(context.getType(), loader,
                        provider.getOrCreateValue(BoundInstance.ofPortOrder(context, MibObjectRegistry.rfFaultRfLoopback, 1, pollIntervalMs)));
                ConstantValue fallback = new ConstantValue(new BigNumber(1.0E014D));
                source = new CompositeSource4(gate, new LastValueCombiner(), fallback);
                action = berEnabled ? actions.getDetailView() : actions.getSearchView();
            }
            panel.addEntry(column, source, action);
        }
        panel.finish();
    }

    public final ProductPlugin getModel() {
        return panel;
    }

    static {
        noValue = new ConstantValue(null);
        HashMap map;
        putLabel(map = new HashMap(), 2, "ODU Temperature");
        putLabel(map, 13, "Remote Fade Margin");
        putLabel(map, 4, "Detected TX Power");
        putLabel(map, 25, "XPOL Discrimination");
        putLabel(map, 5, "-48V ODU Supply");
        labelsByCode = Collections.unmodifiableMap(map);
        HashMap map1;
        (map1 = new HashMap()).put("qam", Modulation.modulationSetting);
        specialTypes = Collections.unmodifiableMap(map1);
        Set set;
        (set = new HashSet()).add(IntegerFactory.valueOf(62));
        set.add(IntegerFactory.valueOf(61));
        sensitiveCodes = Collections.unmodifiableSet(set);
        // The filter registry is static, so every model reuses it.
        filterFactory = new SharedInstanceRegistry();
    }
}
