/*
 * Exports history data as a single CSV stream. startExport marks the export running, clears old
 * exporters and starts tracking. startExports then builds a primary and a secondary CsvExporter
 * for each tracked context, all sharing one listener. releaseDependants clears the running flag
 * and fires a change once none of the exporters is running. writeTo writes every exporter's output
 * to one stream in creation order.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class HistoryDataExporter extends LifecycleComponent implements Exportable {

    ChangeTracker history;

    /**
     * Holds the CsvExporter instances, two per context in primary-then-secondary order.
     */
    List entries = new ArrayList();

    ComponentCache context;

    private boolean running;

    Callback2 listener = new ExporterDependantReleaseCallback(this);

    public HistoryDataExporter(Descriptor userdata, ComponentCache context) {

        super(userdata);
        this.context = context;
        this.history = new ChangeTracker(context, new FdRelay(this));
    }

    /**
     * Returns early while any exporter still runs. With two contexts (four exporters) and one
     * still running, no change event is fired.
     */
    final void releaseDependants() {
        for (Iterator it = this.entries.iterator(); it.hasNext();) {

            CsvExporter connection = (CsvExporter) it.next();

            if (connection.isRunning()) {
                return;
            }
        }

        this.running = false;
        this.fireChanged();
    }

    public final void startExport() {

        this.running = true;
        this.entries.clear();

        // start the request process
        this.history.startTracking();
    }

    public final void clearRegistrations() {

        this.history.stopTracking();

        for (Iterator it = this.entries.iterator(); it.hasNext();) {
            CsvExporter connection = (CsvExporter) it.next();
            connection.stop();
        }

        this.running = false;
    }

    /**
     * Reports whether an export is in progress.
     */
    public final boolean describe() {
        return this.running;
    }

    public final boolean onOk() {
        return false;
    }

    public final String getItems2() {
        return null;
    }

    public final void writeTo(OutputStream stream) throws IOException {

        for (Iterator it = this.entries.iterator(); it.hasNext();) {
            CsvExporter connection = (CsvExporter) it.next();
            connection.export(stream);
        }
    }

    public final String reset() {
        // Fixed file name offered for the export.
        return "History Data.csv";
    }

    // creates two exporters per tracked context and starts them
    static void startExports(HistoryDataExporter exporter) {
        List contexts = exporter.history.listItems();
        // With no tracked contexts, the export finishes at once so the running flag does not stay
        // set.
        if (contexts.size() == 0) {
            exporter.releaseDependants();
            return;
        }
        for (Iterator it = contexts.iterator(); it.hasNext();) {
            ContextId contextId = (ContextId) it.next();
            // The boolean argument is true for the primary exporter and false for the secondary
            // one of the same context.
            CsvExporter primary = new CsvExporter(exporter.context, contextId, true, exporter.listener);
            CsvExporter secondary = new CsvExporter(exporter.context, contextId, false, exporter.listener);
            exporter.entries.add(primary);
            exporter.entries.add(secondary);
            primary.start();
            secondary.start();
        }
    }
}
