package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Each poll of the transmit and receive data rates refreshes the model's values.
 * @see DualLongSensorModel#refreshValues
 */
final class ClearCallback implements Callback2 {

    private DualLongSensorModel owner;

    ClearCallback(DualLongSensorModel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        owner.refreshValues();
    }
}
