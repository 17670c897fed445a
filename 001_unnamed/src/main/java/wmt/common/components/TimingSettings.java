package wmt.common.components;

import wmt.common.framework.RootElement;

/**
 * Timing values for an impulse, active only when both logImpulse and enableOnImpulse are set.
 */
public final class TimingSettings implements Toggleable {
    public static final ComponentFactory2 DEFAULT = new RowFactory();

    private RootElement timing = new RootElement();
    private long delay = 0;
    private boolean enabled;

    public TimingSettings() {
        // intentionally blank
    }

    /**
     * i1 and realFreq are accepted but not stored.
     */
    public TimingSettings(int i1, int i2, int i3, int i4, int i5, int i6,
                          double realFreq, long delayENUM, boolean logImpulse, boolean enableOnImpulse) {
        enabled = (logImpulse && enableOnImpulse);
        timing.setRiseTime(i2);
        timing.setFallTime(i3);
        timing.setHighTime(i4);
        timing.setLowTime(i5);
        timing.setHoldTime(i6);
        delay = delayENUM;
    }

    public boolean isActive() {
        return enabled;
    }

    public long getHighTime() {
        return timing.getHighTime();
    }

    public long getLowTime() {
        return timing.getLowTime();
    }

    public long getRiseTime() {
        return timing.getRiseTime();
    }

    public long getFallTime() {
        return timing.getFallTime();
    }

    public long getHoldTime() {
        return timing.getHoldTime();
    }

    public long getDelay() {
        return delay;
    }
}
