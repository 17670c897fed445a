package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores a mapping from fields to their slots within the shared table.
 */
public final class SlotMap implements PortPlacement
   {
   /**
    * A field listed twice keeps the slot from its last put.
    */
   private final Map slots = new HashMap();

   public SlotMap(final ChannelGroup model,
              final int primaryStartingRow, final int secondaryStartingColumn,
              final int extraStartingColumn)
      {
      DualValue[] primaryTypes = model.getActivePrimary();
      for (int i = 0; i < primaryTypes.length; i++)
         {
         // Primary fields go in row 1 and secondary fields in row 3, at columns 1, 2, 3 and so on.
         // Extras go in row 5 counting down from column 4: three extras take columns 4, 3 and 2.
         slots.put(primaryTypes[i], new IntPair(1, 1 + i));
         }
      DualValue[] secondaryTypes = model.getActiveSecondary();
      for (int i = 0; i < secondaryTypes.length; i++)
         {
         slots.put(secondaryTypes[i], new IntPair(3, 1 + i));
         }
      DualValue[] extraTypes = model.getActiveExtras();
      for (int i = 0; i < extraTypes.length; i++)
         {
         slots.put(extraTypes[i], new IntPair(5, 4 - i));
         }
      }

   /**
    * Look up the slot of the field.
    */
   public final IntPair getPosition(final DualValue guide)
      {
      // Returns null for a field that no list contained.
      return (IntPair)slots.get(guide);
      } // getSlot()

   /**
    * Look up the slot next to the field's slot, one row after or before it
    * depending on the field's context.
    */
   public final IntPair getAdjacentPosition(final DualValue guide)
      {
      // An unmapped field makes the next line throw NullPointerException.
      IntPair slot = getPosition(guide);
      if (guide.getContext().isPort())
         {
         return new IntPair(slot.first + 1, slot.second);
         }
      else
         {
         return new IntPair(slot.first - 1, slot.second);
         }
      } // getNeighbor()
   } // public final class SlotMap
