/*
 * Represents a logical auxiliary component that the DeviceNode base builds from the key, mode,
 * physical component, callback and cache. It refuses to describe its items: the count and
 * per-index queries all throw IllegalArgumentException, so callers must not enumerate its items.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.InterfaceType;
import unnamed.ModelSource;

public final class LogicalAuxComponent extends DeviceNode implements ManagedUnit
{
   public LogicalAuxComponent(final String key,
                              final ExecutionHook mode,
                              final PhysicalComponent physicalComponent,
                              final ChannelFactory callback,
                              final ModelSource cache)
   {
      super(key, mode, physicalComponent, callback, cache);
   }

   /**
    * This throws instead of returning a count, so generic code that loops over getCount and
    * getItem fails on this type.
    */
   public final int getCount()
   {
      throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
   }

   public final InterfaceType getItem(int i)
   {
      throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
   }

   public final String getItemName(int i)
   {
      throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
   }
}
