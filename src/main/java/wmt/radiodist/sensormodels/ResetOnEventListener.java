package wmt.radiodist.sensormodels;

/**
 * A lifecycle that resets the polled severity of a SeverityMonitor and
 * recomputes its severity when disposed.
 */
final class ResetOnEventListener implements wmt.common.framework.Lifecycle {

    private SeverityMonitor owner;

    public final void start() {
    }

    public final void stop() {
    }

    /**
     * Disposal puts the owner back to INDETERMINATE; start and stop do nothing.
     */
    public final void dispose() {
        owner.pollSeverity = wmt.common.framework.AlarmSeverity.INDETERMINATE;
        owner.computeSeverity();
    }

    ResetOnEventListener(SeverityMonitor owner) {
        this.owner = owner;
    }
}
