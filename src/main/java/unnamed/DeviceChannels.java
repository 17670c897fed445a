/*
 * Model access contract for a device's channels: a current capacity type with a setter, the
 * available types, lookups by index for weight, name and rate, and the mux configuration.
 */
package unnamed;

import wmt.common.framework.ModelAccess;
import wmt.common.framework.CapacityType;

public interface DeviceChannels extends ModelAccess {
   CapacityType[] getItems2();

   CapacityType getText();

   int reset();

   void setCurrentChannel(CapacityType channel);

   CapacityType describe();

   int getComboBoxModel();

   int getChannelWeight(int index);

   String getChannelName(int index);

   long getChannelRate(int index);

   MuxMode getChannelConfig();
}
