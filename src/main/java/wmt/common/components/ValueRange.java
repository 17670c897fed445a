/*
 * Keeps a threshold chosen from the current speed in mode and compares a capacity sum from
 * dataSource against it. A change in mode or rateSource recomputes the threshold before notifying.
 * A change in dataSource only notifies, since the threshold does not depend on it. The threshold
 * stays 0 until onDependantsReady first computes it.
 */
package wmt.common.components;

import unnamed.DeviceSelectionModel;
import unnamed.EthernetSpeed2;
import unnamed.MicroMath;
import unnamed.CircuitModel;
import unnamed.ModeComponent;
import unnamed.Preconditions;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.SectionKind;

public final class ValueRange extends LifecycleComponent implements ComponentView2 {

    private unnamed.ModeComponent mode;

    private CircuitModel dataSource;

    private int threshold = 0;

    private final DeviceSelectionModel rateSource;

    public ValueRange(Descriptor descriptor, DeviceSelectionModel rates, ModeComponent modeSource, CircuitModel data) {
        super(descriptor);
        Preconditions.checkNotNull(rates, modeSource, data);
        rateSource = rates;
        mode = modeSource;
        dataSource = data;
        addDependant((ConnectionHandler) mode);
        addDependant((ConnectionHandler) dataSource);
        addDependant((ConnectionHandler) rateSource);
        addChild((ActivityReporter) mode);
        addChild((ActivityReporter) dataSource);
        addChild((ActivityReporter) rateSource);
    }

    protected final void onDependantsReady() {
        // The parent class is told first, then the threshold is computed.
        super.onDependantsReady();
        updateThreshold();
    }

    protected final void onEvent(Attributes2 event) {
        if (event.getSource() != mode && event.getSource() != rateSource) {
            if (event.getSource() == dataSource) {
                notifyUpdate();
                return;
            }
            // Events from any other source are unexpected; with assertions disabled they are
            // simply ignored.
            assert false;
            return;
        }
        updateThreshold();
        notifyUpdate();
    }

    /**
     * For E1 the threshold is 100, or 106 when the module type carries its own circuits. The other
     * speeds use fixed values.
     */
    private void updateThreshold() {
        EthernetSpeed2 speed = mode.getItems2();
        if (speed == EthernetSpeed2.STM1_OC3) {
            threshold = 2;
        } else if (speed == EthernetSpeed2.E1) {
            int bandwidth = 100;
            if (rateSource.getItems2().isConnected()) {
                bandwidth = 100 + 6;
            }
            threshold = bandwidth;
        } else if (speed == EthernetSpeed2.E3) {
            threshold = 8;
        } else if (speed == EthernetSpeed2.DS1) {
            threshold = 128;
        } else if (speed == EthernetSpeed2.DS3) {
            threshold = 6;
        } else {
            // Any other speed leaves threshold at its previous value, or raises an AssertionError
            // when assertions are enabled.
            assert false;
        }

    }

    public final int getItems2() {
        return threshold;
    }

    /**
     * Sum of available capacity and total tributary section length; for example, 100 available
     * plus 20 tributary gives 120.
     */
    public final int reset() {
        return dataSource.getAvailableCapacity() + dataSource.getTotalLengthOfType(SectionKind.TRIBUTARY);
    }

    /**
     * With DS1 (threshold 128), a sum of 120 makes this true and isAboveThreshold false. A sum of
     * exactly 128 makes both false.
     */
    public final boolean describe() {
        return reset() < threshold;
    }

    /**
     * When dataSource.onOk() holds, the value comes from its text through MicroMath.toWhole.
     * Otherwise the current speed converts the capacity sum.
     */
    public final int onOk() {
        if (dataSource.onOk()) {
            return MicroMath.toWhole(dataSource.getText());
        }
        return mode.getItems2().getSpeedFor(reset());
    }

    /**
     * Makes the same choice, except the fallback converts the threshold instead of the current
     * sum.
     */
    public final int hasAllDependantsAvailable() {
        if (dataSource.onOk()) {
            return MicroMath.toWhole(dataSource.reset());
        }
        return mode.getItems2().getSpeedFor(threshold);
    }

    public final boolean isAboveThreshold() {
        return reset() > threshold;
    }

}
