/*
 * Callback that calls finish on its exporter every time it fires and keeps no state besides that
 * exporter.
 */
package unnamed;

/**
 * Lets an exporter finish once the table it waits for is complete.
 */
final class CsvExportListener implements Callback2 {

    private final CsvExporter owner;

    CsvExportListener(CsvExporter owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        owner.finish();
    }
}
