/*
 * Interface extending CompoundListener that exposes a CapacityType selection, an int count, a
 * ModemCapacity listener and a long value for each index.
 */
package unnamed;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CompoundListener;

public interface ProgressModel extends CompoundListener {

    public abstract CapacityType getItems2();

    public abstract void setSelection(CapacityType capacityType);

    public abstract int getText();

    public abstract void setCount(int i);

    public abstract void setListener(ModemCapacity changeListener);

    public abstract long getTimeAt(int i);
}
