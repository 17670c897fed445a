package unnamed;

import wmt.common.framework.CompoundListener;

/** Produces MonitorList objects. */
public interface DiProvider extends CompoundListener {
    /** @return the monitor lists. */
    public MonitorList[] getItems2();
}
