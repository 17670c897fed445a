package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * A task for getting regular updates for display widgets.
 * @see        RadioSettingsModel#updateValues
 */
final class CheckTask implements Callback2 {

    private RadioSettingsModel owner;
    
    CheckTask(RadioSettingsModel owner) {
        this.owner = owner;
    }
    
    /**
     * The callback asks the owning settings model to update its display values.
     */
    public final void getItems2() {
        owner.updateValues();
    }
}
