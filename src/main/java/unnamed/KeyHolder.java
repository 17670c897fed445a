package unnamed;

/**
 * Keeps a requested flag and the confirmed active flag; the requested value is sent to the
 * device, and the reply either confirms it or rolls it back.
 */
public final class KeyHolder extends wmt.common.framework.BaseController implements TrackingHandler, wmt.radiodist.sensormodels.SensorCallback {
    private boolean active = false;
    private boolean requested = false;
    private String key = "This is not a key";
    private final wmt.radiodist.sensormodels.PollingSensor pollingSensor;
    private boolean dirty;

    public KeyHolder(wmt.radiodist.sensormodels.PollingSensor pollingSensor, wmt.common.framework.Descriptor descriptor) {
        super(descriptor);
        // Transitions are disabled on the base controller before the sensor target is wired.
        super.disableTransitions(false);
        this.pollingSensor = pollingSensor;
        // This object receives onData, onFinish and onError from the polling sensor.
        this.pollingSensor.setTarget(this);
    }

    /**
     * A new request clears the error flag and starts a poll that sends this value.
     */
    public final void setRequested(boolean requested) {
        this.requested = requested;
        this.dirty = false;
        this.pollingSensor.start();
    }

    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * The state read from the device: confirmed, and nothing else requested yet, so a stop (which
     * ends in onFinish) keeps it.
     */
    public final void setActive(boolean active) {
        this.active = active;
        this.requested = active;
    }

    public final boolean getItems2() {
        return this.active;
    }

    public final String getText() {
        return this.key;
    }

    /**
     * Returns true only after a failed send, until the next request or successful finish.
     */
    public final boolean reset() {
        return this.dirty;
    }

    public final void onData(ConfigStatus s) {
        IntegerValue value = new IntegerValue(SlotContext.TERMINAL_ENABLED, MibObjectRegistry.engPortalSecEnabled, 0);
        boolean requestedNow = this.requested;
        // The device expects 1 for requested and 2 for not requested, not 0 or 1.
        int numericCode = requestedNow ? 1 : 2;
        value.setValue(numericCode);
        s.send(value);
    }

    public final void onFinish() {
        this.dirty = false;
        boolean active = this.requested;
        this.active = active;
        super.notifyUpdate();
    }

    public final void onError(ConfigStatus s) {
        this.dirty = true;
        // On failure the request falls back to the last confirmed state.
        this.requested = this.active;
        super.notifyUpdate();
    }
}
