package unnamed;

import wmt.common.framework.ModelAccess;
import wmt.common.framework.TimeslotType;

/**
 * Channel access for a device; the per-channel getters take a channel index.
 */
public interface DeviceChannels extends ModelAccess {
   TimeslotType[] getItems2();

   TimeslotType getText();

   int reset();

   void setCurrentChannel(TimeslotType channel);

   TimeslotType describe();

   int getComboBoxModel();

   int getChannelWeight(int index);

   String getChannelName(int index);

   long getChannelRate(int index);

   MuxMode getChannelConfig();
}
