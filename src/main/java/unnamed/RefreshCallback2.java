package unnamed;

final class RefreshCallback2 implements Callback2
{
   private PublishedTableAggregation table;

   RefreshCallback2(PublishedTableAggregation table)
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
