/*
 * Builds the aggregation port-count warning text from a data table's active count, or returns null
 * when no warning applies.
 */
package unnamed;

final class AggregationErrorMessage implements NamedItem {
   private DataTable dataTable;

   AggregationErrorMessage(EthernetAggregationPanel ethernetAggregationPanel, DataTable dataTable) {
      this.dataTable = dataTable;
   }

   public final String getName() {
      if (this.dataTable.isActive()) {
         // Only counts of exactly 1 or 5 produce a warning; any other count, or an inactive table,
         // yields null.
         int count = ActiveCounter.countActive(this.dataTable);
         if (count == 1) {
            return Messages.getText("ETH_L1_AGG_TOO_FEW_PORTS");
         }

         if (count == 5) {
            return Messages.getText("ETH_L1_AGG_TOO_MANY_PORTS");
         }
      }

      return null;
   }
}
