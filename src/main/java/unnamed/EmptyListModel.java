/*
 * A read-only DataTable in which every cell returns the value of one Measurement, and both the row
 * and column counts come from that measurement's getCount. Writes are refused, listener
 * registration, clear and removeRow do nothing, and the snapshot is always ValidationErrors.EMPTY.
 */
package unnamed;

/**
 * Models an empty list that has a single value replicated throughout the
 * model.
 */
public final class EmptyListModel implements DataTable
{
   private final Measurement source;

   public EmptyListModel(Measurement source)
   {
      this.source = source;
   }

   public final boolean isActive4()
   {
      return true;
   }

   public final Object getValueAt(int row, Source column)
   {
      // Row and column are ignored, and the measurement is read afresh on every call.
      return this.source.getValue();
   }

   public final boolean setValueAt(int row, Source aColumn, Object value)
   {
      // allow no changes
      return false;
   }

   public final void clear()
   {
   }

   public final void onAdded(Callback2 listener)
   {
   }

   public final void onRemoved(Callback2 listener)
   {
   }

   public final void onChanged(Callback2 listener)
   {
   }

   public final ValidationErrors getSnapshot()
   {
      return ValidationErrors.EMPTY;
   }

   public final boolean isReady()
   {
      return false;
   }

   public final int getRowCount()
   {
      return this.source.getCount();
   }

   public final int getColumnCount()
   {
      return this.source.getCount();
   }

   public final boolean isActive()
   {
      // allow no changes
      return false;
   }

   public final void removeRow(int index)
   {
   }

}
