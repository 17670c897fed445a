/*
 * Callback2 bound to one PublishedTableAggregation; firing it calls the static refresh on that
 * table and does nothing else.
 */
package unnamed;

final class AggregationRefreshCallback implements Callback2
{
   private PublishedTableAggregation table;

   AggregationRefreshCallback(PublishedTableAggregation table)
   {
      this.table = table;

   }

   /**
    * Refreshes the aggregate of the table.
    **/
   public final void getItems2()
   {
      // Recomputes the table's aggregate whenever the callback fires.
      PublishedTableAggregation.refresh(table);
   }

}
