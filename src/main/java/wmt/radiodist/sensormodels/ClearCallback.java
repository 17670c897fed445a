/*
 * A Callback2 whose getItems2 only calls refreshValues on the DualLongSensorModel it was built
 * with.
 */
package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A task for getting regular updates for display widgets.
 * @see        DualLongSensorModel#refreshValues
 */
final class ClearCallback implements Callback2 {

    private DualLongSensorModel owner;
    
    ClearCallback(DualLongSensorModel owner) {
        this.owner = owner;
    }
    
    /**
     * The callback asks the owning settings model to update its display values.
     */
    public final void getItems2() {
        owner.refreshValues();
    }
}
