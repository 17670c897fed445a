/*
 * Gives index-based get and set access to each tributary's name, commissioning flag and signal
 * label mapping. It also reports the count and the capacity type, lists the type values on offer,
 * and receives compound listener events.
 */
package unnamed;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CompoundListener;

/**
 * The bus tributaries of a card: their capacity type and count, and each tributary's name,
 * commissioning and signal label mapping.
 */
public interface TributaryValidator extends CompoundListener {

    int getChannelCount();

    CapacityType[] getTypeValues();

    CapacityType getCurrentChannel();

    CapacityType getType();

    void setCurrentChannel(CapacityType type);

    String getChannelName(int index);

    void setEntryName(int index, String label);

    boolean isEntryCommissioned(int index);

    void setEntryCommissioned(int index, boolean flag);

    MappingMode getEntrySignalLabel(int index);

    void setEntrySignalLabel(int index, MappingMode mode);
}
