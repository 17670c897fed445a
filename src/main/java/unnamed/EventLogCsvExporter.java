/*
 * Writes the alarm log's events as a CSV table: a header row, then one row per SensorEvent, with
 * every field quoted. The log is registered as a dependant. startExport only sends a change
 * notice; the writing happens when a caller passes a stream to writeTo, and reset supplies the
 * file name.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.SensorEvent;

public final class EventLogCsvExporter extends LifecycleComponent implements Exportable {

    public EventLogCsvExporter(Descriptor descriptor, AlarmLog log) {
        super(descriptor);
        events = log;
        addDependant((ConnectionHandler) events);
    }

    public final void startExport() {
        notifyChanged();
    }

    public final void clearRegistrations() {
    }

    public final boolean describe() {
        return false;
    }

    public final boolean onOk() {
        return false;
    }

    public final String getItems2() {
        return null;
    }

    public final void writeTo(OutputStream outputstream)
        throws IOException {
        List entries = events.getItems2();
        writeQuotedField(outputstream, "Date");
        writeQuotedField(outputstream, "Location");
        writeQuotedField(outputstream, "OID");
        writeQuotedField(outputstream, "State");
        writeQuotedField(outputstream, "Severity");
        writeQuotedField(outputstream, "Name");
        writeQuotedField(outputstream, "Notes");
        writeQuotedField(outputstream, "EntryText");
        writeQuotedField(outputstream, "Ordinal");
        outputstream.write(10);
        // Raw cast: every log item must be a SensorEvent, and any other element throws
        // ClassCastException.
        for (SensorEvent entry : (List<SensorEvent>) entries) {
            // The timestamp is formatted with milliseconds, in the zone stored with the entry.
            writeQuotedField(outputstream, DateFormatter2.formatDateWithMillis(
                entry.getTimestamp().getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", entry.getTimestamp().getZone(), false));
            writeQuotedField(outputstream, entry.getLocation());
            writeQuotedField(outputstream, entry.getEventOid());
            writeQuotedField(outputstream, entry.getState());
            writeQuotedField(outputstream, entry.getSeverity());
            writeQuotedField(outputstream, entry.getName());
            writeQuotedField(outputstream, entry.getNotes());
            writeQuotedField(outputstream, entry.getDefinitionName());
            // Both the index and the action code are written as quoted decimal strings.
            writeIntField(outputstream, entry.getIndex());
            writeIntField(outputstream, entry.getActionCode());
            outputstream.write(10);
        }
    }

    private void writeIntField(OutputStream outputstream, int i)
        throws IOException {
        writeQuotedField(outputstream, new Integer(i));
    }

    /**
     * Each field is written as a double quote (byte 34), the value's bytes in the platform default
     * charset, another quote and a comma (byte 44). Every row, the header included, therefore ends
     * in a comma before its newline (byte 10), and a null value is written as the text null.
     */
    private static void writeQuotedField(OutputStream outputstream, Object obj)
        throws IOException {
        if (obj == null) {
            obj = "null";
        }
        outputstream.write(34);
        outputstream.write(obj.toString().getBytes());
        outputstream.write(34);
        outputstream.write(44);
    }

    public final String reset() {
        return "Eventlog.csv";
    }

    private final AlarmLog events;
}
