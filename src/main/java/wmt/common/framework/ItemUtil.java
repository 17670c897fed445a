/*
 * Static helpers that compare, test equality of, and hash objects as Component2 items, using their
 * label, config and mode type.
 */
package wmt.common.framework;

/**
 * A utility class to allow client code to compare, test for equality and hash objects of the
 * <code>Component2</code> type.
 */
public final class ItemUtil
{
   /**
    * Orders items by mode type only. If the first argument is not a Component2 the result is -1,
    * even when neither argument is one. If only the second is not, the result is 1.
    */
   public static int compareItems(final Object object1,
                                  final Object object2)
   {
      if (!(object1 instanceof Component2))
      {
         return -1;
      }

      if (!(object2 instanceof Component2))
      {
         return 1;
      }

      final Component2 comp1 = (Component2)object1;
      final Component2 comp2 = (Component2)object2;

      return comp1.getModeType().compareTo(comp2.getModeType());
   }

   /**
    * Two items are equal when label, config and mode type all match. Any argument that is not a
    * Component2 gives false.
    */
   public static boolean itemsEqual(final Object object1,
                                    final Object object2)
   {
      if ((object1 instanceof Component2) && (object2 instanceof Component2))
      {
         final Component2 comp1 = (Component2)object1;
         final Component2 comp2 = (Component2)object2;

         if (!(comp1.getLabel().equals(comp2.getLabel())))
         {
            return false;
         }

         if (!(comp1.getConfig().equals(comp2.getConfig())))
         {
            return false;
         }

         if (!(comp1.getModeType().equals(comp2.getModeType())))
         {
            return false;
         }

         return true;
      }

      return false;
   }

   /**
    * Uses the same three fields as itemsEqual, so equal items hash alike. Label and config must be
    * non-null, while a null mode type contributes 0. For example, label hash 1 and config hash 2
    * with no mode type give 1 + 29*2 = 59.
    */
   public static int hashItem(final Component2 obj)
   {
      final int hash0 = obj.getLabel().hashCode();
      final int hash1 = obj.getConfig().hashCode();
      final PhysicalLocation hash2 = obj.getModeType();

      return hash0 + 29 * hash1 + 47 * ((hash2 == null) ? 0 : hash2.hashCode());
   }
}
