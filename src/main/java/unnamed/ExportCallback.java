/*
 * Callback that, whenever getItems2 is invoked, tells the wrapped CsvExporter to finish.
 */
package unnamed;

final class ExportCallback implements Callback2
{
    private CsvExporter exporter;

    ExportCallback(final CsvExporter exporter) {
        super();
        this.exporter = exporter;
    }

    @Override
    public final void getItems2() {
        this.exporter.finish();
    }
}
