package unnamed;

final class RefreshTask4 implements Callback2 {
   private HistoryDataExporter historyDataExporter;

   RefreshTask4(HistoryDataExporter historyDataExporter) {
      this.historyDataExporter = historyDataExporter;
   }

   /**
    * Only forwards the callback to the exporter's releaseDependants.
    */
   public final void getItems2() {
      this.historyDataExporter.releaseDependants();
   }
}
