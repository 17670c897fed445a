package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stats model that holds the selected rows and notifies prioritized listeners when the rows are
 * replaced.
 */
public final class StatsDataModel implements IndexedSource
{
   // Numeric stats table spec
   private final ConnectionBinding statsSource;

   // List of selected stats items
   private List items;

   // Change listeners
   private final PrioritizedMultiMap listeners;

   // Stats model constructor
   public StatsDataModel(ConnectionBinding statsTable)
   {
      // Initialize change listeners
      listeners = new PrioritizedMultiMap();

      // Initialize data items list
      items = new ArrayList();

      // Save stats table source
      statsSource = statsTable;
   }

   // Gets the specified stats item
   public final Object getItem(int index)
   {
      // Return the selected stats item
      return items.get(index);
   }

   // Gets the number of items in the stats table
   public final int size()
   {
      // Return item count
      return items.size();
   }

   public final int firstHeldIndex()
   {
      // Always 0; EthernetStatsTree uses it as the start of the tree range.
      return 0;
   }

   /**
    * Same as size().
    */
   public final int length()
   {
      // Return item count
      return size();
   }

   /**
    * Returns the model for the stats table
    */
   public final PortType getStats()
   {
      // Return the stats model of the table source
      return statsSource.getHandler();
   }

   // Sets the selected item list from the specified list
   public final void setItems(List tableRows, int count)
   {
      // Copy the selected stats item information
      items = tableRows;

      // Notify listeners of data change event
      listeners.forEach(new RefreshTrigger());
   }

   /**
    * Adds the specified stats handler to the list of stats change
    * procedures.
    */
   public final void onAdded(Callback2 handler)
   {
      // Add the specified stats handler to the list of stats change
      // procedures
      PrioritizedMultiMap multiMap = listeners;
      Callback2 callback = handler;
      // Registered at priority 0.
      multiMap.add(0, callback);
   }

   /**
    * Adds the specified stats handler to the list of stats change
    * procedures.
    */
   public final void onRemoved(Callback2 handler)
   {
      // Add the specified stats handler to the list of stats change
      // procedures
      PrioritizedMultiMap multiMap = listeners;
      // Registered at priority 1, despite the method name; both add methods register, and
      // onChanged removes.
      multiMap.add(1, handler);
   }

   /**
    * Removes the specified stats handler from the list of stats change
    * procedures.
    */
   public final void onChanged(Callback2 handler)
   {
      // Remove the specified stats handler from the list of stats change
      // procedures
      listeners.remove2(handler);
   }

   /**
    * True while any listener of either priority remains registered.
    */
   public final boolean isActive()
   {
      return listeners.size() != 0;
   }
}
