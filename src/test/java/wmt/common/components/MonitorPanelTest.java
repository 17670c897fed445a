/*
 * Builds a MonitorPanel from three recording classes: a Monitor that counts direction changes,
 * slot changes and resets, a Tributaries with fixed channel answers, and a Status with no
 * indicators or parts. The test then drives the panel's direction buttons, its tributary combo box
 * and its reset, and checks what reached the monitor. It also checks that hasPerformanceData
 * follows the monitor's isValid.
 */
package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.AllocationEditor;
import unnamed.DeviceChannels;
import unnamed.MuxMode;
import unnamed.PartArrayProvider;
import unnamed.TributaryDirection;
import unnamed.ViewerGroup;
import unnamed.FormattedField;

import wmt.common.framework.CapacityType;
import wmt.common.framework.Displayable;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.NamedConfig;
import wmt.common.framework.NullListener;

/** The performance monitor's setup (DiagPerformanceMonitor): its controls drive the monitor. */
public class MonitorPanelTest {

    /** A monitor that records what the setup asks of it. */
    private static final class Monitor extends LifecycleComponent implements AllocationEditor {
        /**
         * Starts line facing, so clicking the line-facing button must not change it.
         */
        TributaryDirection direction = TributaryDirection.LINE_FACING;
        int directionChanges;
        /**
         * No slot is set until the tributary combo chooses one.
         */
        int slot = -1;
        int resets;
        /**
         * The test flips this to show that hasPerformanceData reads the monitor's isValid.
         */
        boolean valid;
        Monitor() { super(new NamedConfig("Monitor", new NullListener())); }
        public TributaryDirection getDirection() { return direction; }
        public int getCount() { return 0; }
        public int getSlot() { return slot; }
        public void setSlot(int slotIndex) { slot = slotIndex; }
        public void reset() { resets++; }
        public void setDirection(TributaryDirection d) { direction = d; directionChanges++; }
        public boolean isEditable() { return true; }
        public ViewerGroup getViewers() { return new ViewerGroup(new FormattedField[0]); }
        public boolean isActive() { return true; }
        public boolean isValid() { return valid; }
    }

    /**
     * Gives fixed answers: E1 for the capacity, 2 from getComboBoxModel, channel names T1, T2 and
     * so on, and 2048000 as every channel's rate.
     */
    private static final class Tributaries extends LifecycleComponent implements DeviceChannels {
        Tributaries() { super(new NamedConfig("Tributaries", new NullListener())); }
        public CapacityType[] getItems2() { return new CapacityType[0]; }
        public CapacityType getText() { return CapacityType.E1; }
        public int reset() { return 0; }
        public void setCurrentChannel(CapacityType channel) { }
        public CapacityType describe() { return CapacityType.E1; }
        public int getComboBoxModel() { return 2; }
        public int getChannelWeight(int index) { return index; }
        public String getChannelName(int index) { return "T" + (index + 1); }
        public long getChannelRate(int index) { return 2048000L; }
        public MuxMode getChannelConfig() { return null; }
    }

    /**
     * Has no indicators or parts for any set, so the panel gets empty arrays.
     */
    private static final class Status extends LifecycleComponent implements PartArrayProvider {
        Status() { super(new NamedConfig("Status", new NullListener())); }
        public Displayable[] getDefaultIndicators(int setId) { return new Displayable[0]; }
        public Displayable[] getPartsAt(int setId) { return new Displayable[0]; }
    }

    @Test
    public void directionTributaryAndResetReachTheMonitor() {
        Monitor monitor = new Monitor();
        MonitorPanel panel = new MonitorPanel(new NamedConfig("Setup", new NullListener()),
                new Tributaries(), monitor, new Status());

        // Choosing the direction the monitor already has asks nothing of it.
        panel.lineFacingButton.doClick();
        assertEquals(0, monitor.directionChanges);
        // Bus facing differs from the monitor's direction, so the monitor is set once.
        panel.busFacingButton.doClick();
        assertEquals(TributaryDirection.BUS_FACING, monitor.direction);
        assertEquals(1, monitor.directionChanges);

        // The entries are added by the test, so index 1 is T2 and the panel passes 1 to setSlot.
        panel.tributaryCombo.addItem("T1");
        panel.tributaryCombo.addItem("T2");
        panel.tributaryCombo.setSelectedIndex(1);
        assertEquals(1, monitor.slot);

        // The call through access$900 is expected to reset the monitor exactly once.
        MonitorPanel.access$900(panel);
        assertEquals(1, monitor.resets);

        // valid starts false, so there is no performance data until the monitor reports itself
        // valid.
        assertFalse(panel.hasPerformanceData());
        monitor.valid = true;
        assertTrue(panel.hasPerformanceData());
    }
}
