/*
 * Describes a physical card by its type, name, location, event OID range and enabled flag, and
 * uses those five fields for equality and hashing. Construction also derives a status value from
 * the card type and, where the slot and type allow, an on/off adapter over a cached TDM bus
 * write-override value. Ordering uses the location only.
 */
package wmt.common.framework;

import unnamed.ArrayValue;
import unnamed.Adjustable;
import unnamed.BoundInstance;
import unnamed.BoundValueHolder;
import unnamed.ComponentCache;
import unnamed.CompositeSource4;
import unnamed.ConstantValue;
import unnamed.DottedNumber;
import unnamed.MibObjectRegistry;
import unnamed.PathTypeSelector;
import unnamed.Preconditions;
import unnamed.OnOffModelAdapter;

public final class PhysicalComponent implements Ranked
{
   private final CardType type;
   private final String name;
   private final PhysicalLocation address;
   private final EventOIDRange settings;
   private final boolean enabled;
   private final OnOffModelAdapter connection;
   private final ArrayValue statusValue;
   private PathTypeSelector dataSource;

   public PhysicalComponent(final CardType type,
                            final String name,
                            final ComponentCache cache,
                            final PhysicalLocation address)
   {
      // The OID range and the enabled flag both come from the card type. Here, enabled means the
      // type is protected.
      this(type, cache, name, address, type.getEventOidRange(), type.isProtected());
   }

   public PhysicalComponent(final CardType type,
                            final ComponentCache cache,
                            final String name,
                            final PhysicalLocation address,
                            final EventOIDRange settings,
                            final boolean enabled)
   {
      Preconditions.check(type, name, address, settings);

      this.type = type;
      this.name = name;
      this.address = address;
      this.enabled = enabled;
      this.settings = settings;
      // This must be assigned before statusValue, because a RAC card's status reads the selector's
      // current source.
      this.dataSource = new PathTypeSelector(cache);
      // For a ring-or-link RAC card, the status combines the selected source with a function of
      // this component. For other ring-or-link cards it is the constant ONE, and for every other
      // card it is ZERO.
      this.statusValue =
         (type.isRingOrLink()) ?
            (type.isRacCard()) ?
               new CompositeSource4(dataSource.getSelected(), new BooleanFunction(this)) :
               ConstantValue.ONE :
            ConstantValue.ZERO;

      // A special unit or an unsupported type gets no adapter, so getAdjustable returns null for
      // it.
      final boolean createValue = !address.getUnit().isSpecial() && type.isSupported();

      if (createValue)
      {
         final ArrayValue value =
            cache.getOrCreateValue(BoundInstance.ofSlotOrder(address.getLookupKey(),
                                                     MibObjectRegistry.pluginTdmBusWriteOverride,
                                                     new DottedNumber(0),
                                                     5000));

         // If the cache returns a value that is not a BoundValueHolder, the adapter is also left
         // null. The early return is allowed because every other final field has already been
         // assigned.
         if (!(value instanceof BoundValueHolder))
         {
            this.connection = null;

            return;
         }

         this.connection = new OnOffModelAdapter((BoundValueHolder)value);
      }
      else
      {
         this.connection = null;
      }
   }

   public final CardType getType()
   {
      return type;
   }

   public final String getName()
   {
      return name;
   }

   public final PhysicalLocation getAddress()
   {
      return address;
   }

   public final boolean isEnabled()
   {
      return enabled;
   }

   public final boolean equals(final Object obj)
   {
      if (this == obj)
      {
         return true;
      }

      if (!(obj instanceof PhysicalComponent))
      {
         return false;
      }

      final PhysicalComponent componentModel = (PhysicalComponent)obj;

      if (enabled != componentModel.enabled)
      {
         return false;
      }
      if (name != null ? !name.equals(componentModel.name) : componentModel.name != null)
      {
         return false;
      }
      if (settings != null ? !settings.equals(componentModel.settings) : componentModel.settings != null)
      {
         return false;
      }
      if (address != null ? !address.equals(componentModel.address) : componentModel.address != null)
      {
         return false;
      }
      if (type != null ? !type.equals(componentModel.type) : componentModel.type != null)
      {
         return false;
      }

      return true;
   }

   public final int hashCode()
   {
      int result;

      result = (type != null ? type.hashCode() : 0);
      result = 29 * result + (name != null ? name.hashCode() : 0);
      result = 29 * result + (address != null ? address.hashCode() : 0);
      result = 29 * result + (settings != null ? settings.hashCode() : 0);
      result = 29 * result + (enabled ? 1 : 0);

      return result;
   }

   /**
    * Compares by location only, so two components at the same location with different types
    * compare as 0 while not being equal. A non-PhysicalComponent argument sorts before this one,
    * giving 1.
    */
   public final int compareTo(final Object obj)
   {
      if (!(obj instanceof PhysicalComponent))
      {
         return 1;
      }

      final PhysicalComponent componentModel = (PhysicalComponent)obj;

      return address.compareTo(componentModel.address);
   }

   public final String toString()
   {
      return "PhysicalComponent@" + hashCode() + "[" + type + ";" + name + ";" + address + "]";
   }

   public final void onUpdate(final Configurable w)
   {
      w.setDescriptor(type);
      // The title is the card type followed by the location's short label, separated by a space.
      w.setTitle(new StringBuffer().append(type).append(" ").append(address.getShortLabel()).toString());
      w.setFormat(address);
   }

   public final Adjustable getAdjustable()
   {
      return connection;
   }

   public final ArrayValue getStatus()
   {
      return statusValue;
   }

   /**
    * Unlike getStatus, this ignores the ring-or-link test. Any RAC card returns the selected
    * source directly, and every other card returns FALSE.
    */
   public final ArrayValue fetchStatus()
   {
      if (type.isRacCard())
      {
         return dataSource.getSelected();
      }
      
      return ConstantValue.FALSE;
   }
}
