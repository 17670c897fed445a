/*
 * Holds pulse timing values and a delay. The timed values are kept in a RootElement and read back
 * through named getters, and an active flag is set only when both impulse flags are true.
 */
package wmt.common.components;

import wmt.common.framework.RootElement;

public final class TimingSettings implements Toggleable {
    public static final DataRowFactory DEFAULT = new RowFactory();

    private RootElement timing = new RootElement();
    private long delay = 0;
    private boolean enabled;

    /**
     * Leaves the settings inactive with a zero delay.
     */
    public TimingSettings() {
        // intentionally blank
    }

    public TimingSettings(int i1, int i2, int i3, int i4, int i5, int i6,
                          double realFreq, long delayENUM, boolean logImpulse, boolean enableOnImpulse) {
        enabled = (logImpulse && enableOnImpulse);
        // Arguments are stored as follows: i2 is the rise time, i3 the fall time, i4 the high
        // time, i5 the low time and i6 the hold time.
        timing.setValueA(i2);
        timing.setValueB(i3);
        timing.setValueC(i4);
        timing.setValueD(i5);
        timing.setValueE(i6);
        delay = delayENUM;
    }

    public boolean isActive() {
        return enabled;
    }

    public long getHighTime() {
        return timing.getValueC();
    }

    public long getLowTime() {
        return timing.getValueD();
    }

    public long getRiseTime() {
        return timing.getValueA();
    }

    public long getFallTime() {
        return timing.getValueB();
    }

    public long getHoldTime() {
        return timing.getValueE();
    }

    public long getDelay() {
        return delay;
    }
}
