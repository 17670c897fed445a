/*
 * Listener that lists ModemCapacity items and reports, for each item, its linked settings, whether
 * a given setting is linked and at which index.
 */
package unnamed;

public interface PortRouting extends wmt.common.framework.CompoundListener
{
   public ModemCapacity[] getItems2();

   public BandwidthModulationSetting[] getLinks( ModemCapacity port );

   public boolean hasLinks( ModemCapacity port );

   public boolean isLinked( ModemCapacity port, BandwidthModulationSetting setting );

   public int indexOfLink( ModemCapacity port, BandwidthModulationSetting setting );
}
