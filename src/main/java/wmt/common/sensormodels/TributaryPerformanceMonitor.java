/*
 * Tracks CRC errored frames, frame alignment errored seconds and elapsed monitoring time for one
 * tributary. A power controller with rate 1000 uses as its model a dispatcher that holds a
 * start-time value and two counter values. Counter listeners copy each reading into a field of
 * this class and then recompute the elapsed time. The dispatcher's refresh listener forwards
 * changes as updates. reconfigure rebuilds the registrations for a new alarm strategy and restarts
 * the controller.
 */
package wmt.common.sensormodels;

import unnamed.ComponentCache;
import unnamed.DateFormatter2;
import unnamed.DateTimeValue;
import unnamed.Dispatcher;
import unnamed.DottedNumber;
import unnamed.FormattedField;
import unnamed.MibObjectRegistry;
import unnamed.ModulationPowerController;
import unnamed.NumericValue;
import unnamed.RangedLongValue;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LifecycleComponent;

public final class TributaryPerformanceMonitor extends LifecycleComponent
    implements SensorModelInterface {
    private final Dispatcher dispatcher;

    private final DateAndTimeValueInterface timeSource;
    private final ModulationPowerController powerController;

    /**
     * Set by clearRegistrations to whole seconds since the start time, or to 0 when no start time
     * is set.
     */
    private final NumericValue elapsedTime = new NumericValue("Elapsed Time");
    /**
     * Package-private so that CrcErrorListener and FrameAlignmentListener can write their readings
     * into these two fields.
     */
    final NumericValue crcErroredFrames = new NumericValue("CRC Errored Frames");
    final NumericValue frameAlignmentErrors = new NumericValue("Frame Alignment Errored Seconds");

    /**
     * Replaced by every configure call, so it is non-null once the constructor has run.
     */
    private DateTimeValue startTime;

    public TributaryPerformanceMonitor(final Descriptor descriptor, final ComponentCache cache,
        final HasRenderer hasRenderer, final DateAndTimeValueInterface timeSource) {
        super(descriptor);

        this.timeSource = timeSource;
        this.dispatcher = new Dispatcher(new TributaryRefreshListener(this));

        this.powerController = new ModulationPowerController(descriptor, cache, hasRenderer, null);
        this.powerController.setRate(1000);

        configure(0/*alarmStrategy*/);

        //make sure we refresh on time source updates
        addDependant(this.powerController);
        addDependant(timeSource);
        addChild(timeSource);

        this.elapsedTime.setFormat(DateFormatter2.createFormat());
    }

    protected final void onEvent(final Attributes2 event) {
        // The null check matters only for events that arrive before the constructor's configure
        // call.
        if (this.startTime != null) {
            clearRegistrations();
        }
    }

    private void configure(final int alarmStrategy) {
        // Example: alarm strategy 0 gives the DottedNumber 1, and strategy 2 gives 3, for all
        // three registrations.
        final DottedNumber objectOwner = new DottedNumber(alarmStrategy + 1);
        // Clearing first drops the previous strategy's registrations before the new ones are
        // added.
        this.dispatcher.clearAll();

        //declare registrations
        this.startTime = new DateTimeValue("Tributary Performance Monitor Start Time", MibObjectRegistry.tribFaultCrcErrorMonitorStartTime, objectOwner);
        final RangedLongValue crcError = new RangedLongValue("Tributary Performance Monitor CRC Errored Frames",
            MibObjectRegistry.tribFaultCrcErroredFrames, objectOwner);
        crcError.addItem(new CrcErrorListener(this, crcError));
        final RangedLongValue frameAlignment = new RangedLongValue("Tributary Performance Monitor Frame Alignment Errors",
            MibObjectRegistry.tribFaultCrcAlignmentErroredSec, objectOwner);
        frameAlignment.addItem(new FrameAlignmentListener(this, frameAlignment));

        //assemble and set power controller model
        this.dispatcher.register(this.startTime);
        this.dispatcher.register(crcError);
        this.dispatcher.register(frameAlignment);
        // All three displayed values restart at zero for the new configuration.
        this.elapsedTime.setTimeMillis(0L);
		this.crcErroredFrames.setTimeMillis(0L);
		this.frameAlignmentErrors.setTimeMillis(0L);
        this.powerController.setModel(this.dispatcher);
    }

    final void clearRegistrations() {
        if (this.startTime == null) {
            return;
        }
        final long startTime = this.startTime.getCurrentDate().getDate().getTime();
        // A start time of 0 is treated as not started, so the elapsed time shows 0.
        if (startTime == 0L) {
            this.elapsedTime.setTimeMillis(0L);
        } else {
            final long currentTime = this.timeSource.getNow().getDate().getTime();
            // Example: a start of 1,000,000 ms and a current time of 1,065,500 ms give 65 seconds;
            // the remainder is dropped.
            final long secondsElapsed = (currentTime - startTime) / 1000L;
            this.elapsedTime.setTimeMillis(secondsElapsed);
        }
    }

    public final void reconfigure(final int alarmStrategy) {
        // When the controller's clearRegistrations returns false, only configure runs, and with
        // assertions on an AssertionError is thrown first. In that case the controller is not
        // restarted and no update is sent.
        if (!this.powerController.clearRegistrations()) {
            assert false : "You really shouldn't be doing this right now...";
            configure(alarmStrategy);
        } else {
            // The order is: describe, rebuild the model, restart the controller, then tell
            // listeners.
            this.powerController.describe();
            configure(alarmStrategy);
            this.powerController.doStart();
            notifyUpdate();
        }
    }

    public final FormattedField getItems2() {
        return this.elapsedTime;
    }

    public final FormattedField reset() {
        return this.crcErroredFrames;
    }

    public final FormattedField onOk() {
        return this.frameAlignmentErrors;
    }
}
