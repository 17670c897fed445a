/*
 * Callback that, when invoked through getItems2, makes the HistoryDataExporter passed to its
 * constructor release its dependants.
 */
package unnamed;

final class DependantReleaser implements Callback2 {
   private HistoryDataExporter owner;

   DependantReleaser(HistoryDataExporter owner) {
      this.owner = owner;
   }

   public final void getItems2() {
      this.owner.releaseDependants();
   }
}
