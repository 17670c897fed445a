/*
 * Turns a Callback2 notification into a call to the static HistoryDataExporter.startExports for
 * the exporter captured at construction.
 */
package unnamed;

/**
 * Starts the history exporters for the tracked contexts once the exporter's tracker has them.
 */
final class FdRelay implements Callback2 {

    private final HistoryDataExporter owner;

    FdRelay(HistoryDataExporter owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        HistoryDataExporter.startExports(owner);
    }
}
