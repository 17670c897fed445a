/*
 * Defines the only slot types that can exist, through a private constructor. Each has a short
 * code, which toString returns, and a description. Equality is by identity, and ordering follows
 * creation order.
 */
package wmt.common.framework;

import unnamed.Preconditions;

/**
 * A class to represent slot types.
 */
public final class SlotType implements Comparable
{
   public static final SlotType OPTION_SLOT = new SlotType("S", "Option Slot");
   /**
    * This shares the code "S" with OPTION_SLOT, so both print the same, yet they are distinct and
    * unequal.
    */
   public static final SlotType OPTION_SLOT_ODU = new SlotType("S", "Option Slot ODU");
   public static final SlotType NCC_SLOT = new SlotType("C", "NCC Slot");
   public static final SlotType FAN_SLOT = new SlotType("F", "Fan Slot");

   static
   {
      // The AOU type is created and takes the next ordinal, but no field holds it.
      new SlotType("AOU", "AOU");
   }

   private final String code;
   private final String description;
   /**
    * Static initializers run in text order, so this reset to 0 happens after all five types are
    * built. They take ordinals 0 to 4 in creation order, and since the constructor is private, no
    * later instance is created.
    */
   private static int nextOrdinal = 0;
   private final int ordinal = nextOrdinal++;

   private SlotType(final String code, final String description)
   {
      Preconditions.check(code, description);

      this.code = code;
      this.description = description;
   }

   public final String getDescription()
   {
      return description;
   }

   public final String toString()
   {
      return code;
   }

   public final boolean equals(final Object o)
   {
      return (this == o);
   }

   public final int compareTo(final Object obj)
   {
      if (!(obj instanceof SlotType))
      {
         return 1;
      }

      // The ordinal difference gives the order. For example, OPTION_SLOT against FAN_SLOT gives 0
      // - 3 = -3. A non-SlotType argument gives 1.
      return ordinal - ((SlotType)obj).ordinal;
   }
}
