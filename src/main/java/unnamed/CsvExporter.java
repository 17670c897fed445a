/*
 * Exports a performance table for one context as CSV. The constructor picks the quarter-hour or
 * daily column set and gets the matching table from the cache. start registers a listener and
 * checks readiness at once. finish runs only once the table is active: it clears the running flag,
 * calls the completion callback and passes the listener to the table's onChanged. export writes
 * the quoted context id, then a header before the first row, then one line per row, formatting
 * dates with milliseconds and zone.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class CsvExporter {
    /**
     * Quarter-hour columns in output order: ten G.826 counters, frame loss seconds, then RSL and
     * BER min, max and mean, 17 in all.
     */
    public static final ProfileKey[] DEFAULT_COLUMNS = new ProfileKey[] { MibObjectRegistry.g826QHourDateAndTime, MibObjectRegistry.g826QHourInvalidEntry, MibObjectRegistry.g826QHourInaccurate,
            MibObjectRegistry.g826QHourAvailableSeconds, MibObjectRegistry.g826QHourUnavailableSeconds, MibObjectRegistry.g826QHourErroredBlocks, MibObjectRegistry.g826QHourErroredSeconds,
            MibObjectRegistry.g826QHourSeverelyErroredSeconds, MibObjectRegistry.g826QHourBackgroundBlockErrors, MibObjectRegistry.g826QHourBackgroundBlockErrorsRatio,
            MibObjectRegistry.rxPerformQHourFrameLossSeconds,
            
            MibObjectRegistry.rxPerformQHourRslReadingMin, MibObjectRegistry.rxPerformQHourRslReadingMax, MibObjectRegistry.rxPerformQHourRslReadingMean,
            
            MibObjectRegistry.rxPerformQHourBerReadingMin, MibObjectRegistry.rxPerformQHourBerReadingMax, MibObjectRegistry.rxPerformQHourBerReadingMean };

    /**
     * Daily counterpart of DEFAULT_COLUMNS, with the same 17 columns in the same order.
     */
    public static final ProfileKey[] ALT_COLUMNS = new ProfileKey[] { MibObjectRegistry.g826DayDateAndTime, MibObjectRegistry.g826DayInvalidEntry, MibObjectRegistry.g826DayInaccurate,
            MibObjectRegistry.g826DayAvailableSeconds, MibObjectRegistry.g826DayUnavailableSeconds, MibObjectRegistry.g826DayErroredBlocks, MibObjectRegistry.g826DayErroredSeconds,
            MibObjectRegistry.g826DaySeverelyErroredSeconds, MibObjectRegistry.g826DayBackgroundBlockErrors, MibObjectRegistry.g826DayBackgroundBlockErrorsRatio,
            
            MibObjectRegistry.rxPerformDayFrameLossSeconds,
            
            MibObjectRegistry.rxPerformDayRslReadingMin, MibObjectRegistry.rxPerformDayRslReadingMax, MibObjectRegistry.rxPerformDayRslReadingMean,
            
            MibObjectRegistry.rxPerformDayBerReadingMin, MibObjectRegistry.rxPerformDayBerReadingMax, MibObjectRegistry.rxPerformDayBerReadingMean };

    private final DataTable table;
    private final Callback2 listener;
    private final ProfileKey[] columns;
    private final wmt.common.framework.ContextId contextId;
    private final Callback2 completion;
    /**
     * True from start until finish sees an active table or stop is called.
     */
    private boolean running;

    public CsvExporter(ComponentCache tcc, wmt.common.framework.ContextId contextId, boolean useDefaultColumns, Callback2 completion) {
        this.contextId = contextId;
        this.completion = completion;
        this.columns = (useDefaultColumns) ? DEFAULT_COLUMNS : ALT_COLUMNS;
        this.table = tcc.getOrCreateTableFor(TableRadioObjectKey.forKey(contextId, this.columns));
        this.listener = new CsvExportListener(this);
    }

    final void finish() {
        // Does nothing while the table is not active, so repeated calls are harmless; if the table
        // is already active when start runs, completion fires at once.
        if (this.table.isActive4()) {
            this.running = false;
            this.completion.getItems2();
            this.table.onChanged(this.listener);
        }
    }

    public final void start() {
        this.running = true;
        this.table.onAdded(this.listener);
        finish();
    }

    public final void stop() {
        this.running = false;
        this.table.onChanged(this.listener);
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void export(OutputStream output) throws IOException {
        // The first line holds only the quoted context id.
        output.write(quote(this.contextId));
        output.write('\n');
        // With zero rows only the context line is written, with no header.
        for (int row = 0; row < this.table.getRowCount(); row++) {
            // The header goes just before row 0. Every cell, the last one included, is followed by
            // a comma, so each line ends with one: 17 columns give 17 quoted names and 17 commas.
            if (row == 0) {
                OutputStream out = output;
                CsvExporter exporter = this;
                for (int x = 0; x < exporter.columns.length; x++) {
                    out.write(quote(exporter.columns[x].getName()));
                    out.write(',');
                }
                out.write('\n');
            }
            for (int x = 0; x < this.columns.length; x++) {
                Object value = this.table.getValueAt(row, this.columns[x]);
                // Date cells become text with day, date, time to the millisecond and zone; other
                // values go to quote and are written through toString.
                if (value instanceof wmt.common.framework.ZonedDate) {
                    wmt.common.framework.ZonedDate date = (wmt.common.framework.ZonedDate) value;
                    value = DateFormatter2.formatDateWithMillis(date.getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", date.getZone(), false);
                }
                output.write(quote(value));
                output.write(',');
            }
            output.write('\n');
        }
    }

    private static byte[] quote(Object object) {
        // Embedded quotes are not escaped, a null cell is written as an empty quoted value, and
        // bytes use the platform charset.
        return ("\"" + (object == null ? "" : object.toString()) + "\"").getBytes();
    }
}
