/*
 * Index-addressed store of MappingMode items, each with an enabled flag and a label. It also
 * extends DeviceChannels and CompoundListener.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

public interface ParameterStore extends DeviceChannels, CompoundListener {
    public boolean isEnabledAt(int i);
    public void setEnabledAt(int i, boolean flag);
    public MappingMode getItem(int i);
    public void setItem(int i, MappingMode pmp);
    public void setLabel(int i, String s);
}
