/*
 * Drives one polling sensor run for a physical component and tracks its outcome in three flags.
 * start resets the page index and launches the sensor. The sensor calls back onData, which adds an
 * integer request for that component's slot, and then onFinish or onError, which set the flags and
 * fire a state change.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.PhysicalComponent;

public final class SensorRequest extends LifecycleComponent implements ServiceInterface,
                                                              wmt.radiodist.sensormodels.SensorCallback
{

    private wmt.radiodist.sensormodels.PollingSensor sensorModel;
    private final StatusRule sensorStatus;
    private int pageIndex;

    private PhysicalComponent currentResponse;
    private boolean active;
    private boolean loaded;
    private boolean dirty;

    public SensorRequest(wmt.radiodist.sensormodels.PollingSensor sensorModel,
                         StatusRule sensorStatus, Descriptor responseNode)
    {
        super(responseNode);
        this.sensorModel = sensorModel;
        this.sensorStatus = sensorStatus;
        // Registers this object as the sensor's callback target.
        this.sensorModel.setTarget(this);
    }

    public final void start(PhysicalComponent response)
    {
        this.pageIndex = 0;
        this.setResponse(response);
    }

    private void setResponse(PhysicalComponent response)
    {
        // loaded stays true until the sensor finishes or fails.
        this.loaded = true;
        this.currentResponse = response;
        this.sensorModel.start();
    }

    /**
     * True while a started run has neither finished nor failed.
     */
    public final boolean reset()
    {
        return this.loaded;
    }

    public final boolean onOk()
    {
        return this.active;
    }

    public final boolean hasAllDependantsAvailable()
    {
        return this.dirty;
    }

    public final boolean clearRegistrations()
    {
        return this.sensorStatus.getItems2();
    }

    public void onData(ConfigStatus s)
    {
        IntegerValue request = new IntegerValue(SlotContext.fromDescriptor(
            this.currentResponse.getAddress().getLookupKey(), true), MibObjectRegistry.swManagerSoftReset, 1);
        // The request value is the page index, which is 0 after start.
        request.setValue(this.pageIndex);
        s.add(request);
    }

    public void onFinish()
    {
        this.dirty = false;
        this.active = false;
        this.loaded = false;
        fireStateChanged();
    }

    public void onError(ConfigStatus s)
    {
        // dirty records whether status 33 was reported; active marks a failed run until the next
        // finish.
        this.dirty = s.hasStatus(33);
        this.active = true;
        this.loaded = false;
        fireStateChanged();
    }
}
