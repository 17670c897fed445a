/*
 * Exposes one ring unwrap duration setting, primary or secondary as chosen at construction. It
 * works through a power controller whose model is a dispatcher holding just that parameter. Reads
 * go through getRingUnwrapDuration, and refreshDuration notifies listeners only when the stored
 * value changes.
 */
package wmt.common.sensormodels;

import unnamed.ComponentCache;
import unnamed.DottedNumber;
import unnamed.Dispatcher;
import unnamed.FrameworkMarker2;
import unnamed.MibObjectRegistry;
import unnamed.ModulationPowerController;
import unnamed.ProfileKey;
import unnamed.RangedIntParameter;

import wmt.common.framework.Descriptor;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.HasRenderer;

public final class RingUnwrapDurationSensor extends ModulationPowerController
    implements FrameworkMarker2 {
    private Dispatcher dispatcher;
    final RangedIntParameter unwrapDuration;
    private static final ProfileKey primaryDurationId = MibObjectRegistry.ringConfigUnwrapWaitTimeToRestoreTimerPrimary;
    private static final ProfileKey secondaryDurationId = MibObjectRegistry.ringConfigUnwrapWaitTimeToRestoreTimerSecondary;
    /**
     * Starts at -1, so the first refresh notifies for any non-negative duration.
     */
    int lastValue = -1;

    public RingUnwrapDurationSensor(final Descriptor descriptor, final ComponentCache cache,
        final HasRenderer renderer, final boolean primary) {
        super(descriptor, cache, renderer, null);
        this.dispatcher = new Dispatcher(new RingUnwrapDurationListener(this));

        if (primary) {
            this.unwrapDuration = new RangedIntParameter("Ring Unwrap Duration Primary",
                primaryDurationId, new DottedNumber(0), 0);
        } else {
            this.unwrapDuration = new RangedIntParameter("Ring Unwrap Duration Secondary",
                secondaryDurationId, new DottedNumber(0), 0);
        }

        // The parameter is registered before the dispatcher becomes the model.
        this.dispatcher.register(this.unwrapDuration);
        super.setModel(this.dispatcher);
    }

    public final int getRingUnwrapDuration() throws FrameworkException {
        ensureValid();
        final int duration = this.unwrapDuration.getCurrentInt();
        // Values from 7 up are shifted by one: a stored 6 reads as 6 and a stored 7 reads as 8, so
        // 7 is never returned.
        if (duration >= 7) {
            return duration + 1;
        }
        return duration;
    }

    // Notifies listeners only when the unwrap duration has changed.
    static void refreshDuration(final RingUnwrapDurationSensor sensor) {
        final int duration = sensor.unwrapDuration.getCurrentInt();
        // lastValue records the raw stored value, not the shifted one that getRingUnwrapDuration
        // returns.
        if (duration != sensor.lastValue) {
            sensor.lastValue = duration;
            sensor.notifyUpdate();
        }
    }
}
