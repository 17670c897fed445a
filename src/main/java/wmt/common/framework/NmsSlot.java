/*
 * Models an NMS slot as a link component with exactly one item. Its card type depends on whether
 * dependants are released. The single item's interface type comes from the slot's location, and
 * its name comes from the slot key and label.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.InterfaceType;
import unnamed.CompositeNamer;
import unnamed.ModelSource;

/**
 * An NMS slot in a node.
 */
public class NmsSlot extends LinkComponent
{
   public NmsSlot(final String key,
                  final ExecutionHook modeNumber,
                  final ChannelFactory slotCallback,
                  final ModelSource registry)
   {
      super(key, modeNumber, slotCallback, registry);
   }

   public final void setPrimary(CombinedListener primaryLink)
   {
      // Enforced only when assertions are enabled. Otherwise a primary link of any card type is
      // accepted.
      assert primaryLink.getConfig() == CardType.DAC_155OM;
      super.setPrimary(primaryLink);
   }

   public final CardType getConfig()
   {
      // The card type is computed on every call, so it follows the current result of
      // releaseDependants: PROTECTED_DATA_TRIBUTARY when true, DATA_TRIBUTARY otherwise.
      return releaseDependants() ? CardType.PROTECTED_DATA_TRIBUTARY : CardType.DATA_TRIBUTARY;
   }

   public final int getCount()
   {
      return 1;
   }

   public final InterfaceType getItem(final int index)
   {
      // After the range check, the index plays no further part. The one item is always derived
      // from the slot's own mode type.
      checkIndex(index);

      return InterfaceType.fromLocation(getModeType());
   }

   public final String getItemName(final int index)
   {
      checkIndex(index);

      return CompositeNamer.formatWithBracket(getKey(), getLabel()) + " NMS";
   }

   protected final String getUnknownText()
   {
      return "Unknown " + getConfig().getName();
   }

   /**
    * Returns the same text as getUnknownText.
    */
   protected final String getProtectedText()
   {
      return "Unknown " + getConfig().getName();
   }
}
