/*
 * Builds one performance section for a port from the terminal's parameter table. createPlugins
 * fetches the table and an empty ComponentGroup, registers a callback that reruns rebuild whenever
 * rows are added, and then rebuilds once straight away. rebuild clears the group and adds a column
 * for each requested monitor code whose row is present and used, choosing the format and header,
 * and for startable sections a ValueTracker wrapper. Reading looks up its row by code on every
 * read, so the columns keep working after the table reloads.
 */
package unnamed;

import java.text.Format;

/**
 * The radio performance monitors of a port, as the terminal's performance parameter table lists
 * them (identity, used flag, name, unit and reading): a section with one plugin, which has a
 * column for each listed monitor that the terminal uses. A startable section counts from when it
 * is started or cleared (its readings are tracked as differences).
 */
public final class MonitorSource implements Node2 {
    /** The signal monitors (the codes the signal rows name). */
    private static final int[] SIGNAL_MONITORS = {2, 4, 5, 13, 25};
    /** The counting monitors (the codes shown as whole numbers). */
    private static final int[] COUNTING_MONITORS = {61, 62};
    /** The unit of a monitor that reads a modulation. */
    private static final String MODULATION_UNIT = "qam";

    /**
     * Returned by getConfig, and used with the title as the group's key.
     */
    private final int slot;
    private final ConfigNode port;
    private final ComponentCache cache;
    private final boolean startable;
    /**
     * Kept as passed, not copied; the position of each code in this array is passed to its
     * ColumnDef.
     */
    private final int[] monitors;

    public MonitorSource(int slot, ConfigNode port, ComponentCache cache, boolean startable, int[] monitors) {
        this.slot = slot;
        this.port = port;
        this.cache = cache;
        this.startable = startable;
        this.monitors = monitors;
    }

    /**
     * Each call returns a clone, so callers may change the array without touching the shared
     * constants. statisticsOptions and startableOptions return the same codes.
     */
    public static int[] defaultOptions() {
        return (int[]) SIGNAL_MONITORS.clone();
    }

    public static int[] statisticsOptions() {
        return (int[]) COUNTING_MONITORS.clone();
    }

    public static int[] startableOptions() {
        return (int[]) COUNTING_MONITORS.clone();
    }

    public final String getTitle() {
        return startable ? "Startable Monitors" : "Monitors";
    }

    public final String getName() {
        return startable ? "Startable Statistics" : "Statistics";
    }

    public final boolean hasToolbar() {
        return startable;
    }

    public final int getConfig() {
        return slot;
    }

    /**
     * One plugin for the port; its columns are (re)built whenever the parameter table changes.
     */
    public final ProductPlugin[] createPlugins(DataContext context) {
        // The table is keyed by the port's type and the five parameter columns.
        final SharedPropertyStore rows = cache.getOrCreateTableFor(TableRadioObjectKey.forKeyArray(port.getType(),
            new ProfileKey[] {MibObjectRegistry.performParamIdentity, MibObjectRegistry.performParamUsed,
                MibObjectRegistry.performParamName, MibObjectRegistry.performParamUnit,
                MibObjectRegistry.performParamReading}, 1000));
        final ComponentGroup group = new ComponentGroup(new NamedKey(slot, getTitle()), port.getLabel(), rows);
        // With a null context, a DefaultStyle is used.
        final ColorProvider style = context == null ? new DefaultStyle() : context.getSearchView();
        // The callback captures these same rows, group and style, so every later rebuild replaces
        // the columns of the one group returned below.
        rows.onAdded(new Callback2() {
            public void getItems2() {
                rebuild(rows, group, style);
            }
        });
        // This first call covers rows that are already loaded. If the table is not active yet, it
        // does nothing and the callback fills the group later.
        rebuild(rows, group, style);
        return new ProductPlugin[] {group};
    }

    final void rebuild(DataTable rows, ComponentGroup group, ColorProvider style) {
        // An inactive table leaves the current columns as they are.
        if (!rows.isActive4()) {
            return;
        }
        // Clearing first stops repeated rebuilds from piling up duplicate columns.
        group.clearAll();
        for (int j = 0; j < monitors.length; j++) {
            // A code with no used row is skipped but keeps its index. For monitors {2, 4, 5} with
            // 4 missing, the columns get indexes 0 and 2.
            final int row = findRow(rows, monitors[j]);
            if (row < 0) {
                continue;
            }
            final String unit = (String) rows.getValueAt(row, MibObjectRegistry.performParamUnit);
            final String name = (String) rows.getValueAt(row, MibObjectRegistry.performParamName);
            // Calling equals on the constant means a null unit simply counts as not a modulation.
            final boolean modulation = MODULATION_UNIT.equals(unit);
            // Codes 61 and 62 use the integer format; every other code uses the decimal format.
            final Format format = isCounting(monitors[j]) ? NumberFormats.getInstance().getIntegerFormat()
                : NumberFormats.getInstance().getDecimalFormat();
            // A name Level with the unit dB gives the header Level (dB); a modulation column shows
            // the bare name.
            final ColumnDef column = new ColumnDef(modulation ? name : name + " (" + unit + ")", format, j);
            ArrayValue reading = new ValueHolderAdapter(new Reading(rows, monitors[j], modulation));
            // A Modulation reading is not a number that can be differenced, so in a startable
            // section only the other readings are wrapped in a ValueTracker.
            if (startable && !modulation) {
                final ValueTracker tracker = new ValueTracker();
                tracker.setSource(reading);
                reading = tracker;
            }
            group.addEntry(column, reading, style);
        }
        // Listeners (such as a panel waiting for its first column) hear of the new columns.
        group.tracker.reset();
    }

    /** The row of the used monitor with the code, or -1. */
    static int findRow(DataTable rows, int code) {
        // A linear scan that returns the first row whose identity matches and whose used flag is
        // true; a row with the code but used set to false is passed over.
        for (int i = 0; i < rows.getRowCount(); i++) {
            if (((Number) rows.getValueAt(i, MibObjectRegistry.performParamIdentity)).intValue() == code
                && ((Boolean) rows.getValueAt(i, MibObjectRegistry.performParamUsed)).booleanValue()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A linear scan of COUNTING_MONITORS.
     */
    private static boolean isCounting(int code) {
        for (int i = 0; i < COUNTING_MONITORS.length; i++) {
            if (COUNTING_MONITORS[i] == code) {
                return true;
            }
        }
        return false;
    }

    /** The reading of one monitor; a modulation monitor's reading is decoded to its Modulation. */
    private static final class Reading implements ValueHolder {
        private final DataTable rows;
        private final int code;
        private final boolean modulation;

        Reading(DataTable rows, int code, boolean modulation) {
            this.rows = rows;
            this.code = code;
            this.modulation = modulation;
        }

        /**
         * A new view over the table is made on every call.
         */
        public final ArrayValue[] getValues() {
            return new ArrayValue[] {new StatusSourceValueView(rows)};
        }

        public final Object getValue() {
            // The row is looked up on every read instead of being cached, so the value follows the
            // monitor when table rows move; it is null while the monitor is absent.
            final int row = findRow(rows, code);
            if (row < 0) {
                return null;
            }
            final Object reading = rows.getValueAt(row, MibObjectRegistry.performParamReading);
            // A modulation reading must be a Number, and its int value is turned into a Modulation
            // by fromIndex.
            return modulation ? Modulation.fromIndex(((Number) reading).intValue()) : reading;
        }

        /**
         * Every write throws, so no editor can change a monitor reading.
         */
        public final void setValue(Object newValue) {
            throw new UnsupportedOperationException("A monitor reading is read only");
        }
    }
}
