/*
 * Adapts the Callback2 notification getItems2 into a releaseDependants call on the captured
 * HistoryDataExporter, so the call can be registered wherever a Callback2 is expected.
 */
package unnamed;

final class ExporterDependantReleaseCallback implements Callback2 {
   private HistoryDataExporter historyDataExporter;

   ExporterDependantReleaseCallback(HistoryDataExporter historyDataExporter) {
      this.historyDataExporter = historyDataExporter;
   }

   /**
    * Only forwards the callback to the exporter's releaseDependants.
    */
   public final void getItems2() {
      this.historyDataExporter.releaseDependants();
   }
}
