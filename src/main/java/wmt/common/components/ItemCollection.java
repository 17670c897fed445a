/*
 * Declares a set of TimelinePeriod items read by index that is also a CompoundListener and takes
 * PortRole change listeners.
 */
package wmt.common.components;

import java.util.List;

import wmt.common.framework.CompoundListener;

public interface ItemCollection extends CompoundListener {
    
    public int getItems2();
    public TimelinePeriod getItem(int num);
    public int reset();
    public void addChangeListener(PortRole listener);
    public List getText();
}
