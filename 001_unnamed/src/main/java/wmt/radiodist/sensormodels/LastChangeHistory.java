package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigurablePanel2;
import unnamed.DottedNumber;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import wmt.common.sensormodels.SensorComponent;
import wmt.common.sensormodels.SensorComponentHost;

/**
 * A history of a radio link that the terminal's last-change index grows: the index names the
 * period the terminal wrote last, and each new index adds that period's entry, newest first.
 * {@link DateTimeSensorModel2} keeps the quarter hours, {@link BucketHistoryModel} the days.
 */
abstract class LastChangeHistory extends LifecycleComponent implements SensorComponentHost {

    private final ConfigurablePanel2 lastChange;
    final List entries = new ArrayList();
    private int lastIndex = 0;

    LastChangeHistory(Descriptor descriptor, DateAndTimeValueInterface clock, ConfigurablePanel2 lastChange) {
        super(descriptor);
        this.lastChange = lastChange;
        addDependant((ConnectionHandler) clock);
        addDependant(lastChange);
        addChild(lastChange);
    }

    /**
     * A new last-change index adds the entry of its period.
     */
    protected final void onEvent(Attributes2 event) {
        if (event.getSource() != lastChange) {
            return;
        }
        int index = lastChange.getItems2().getValue8();
        if (index <= 0 || index == lastIndex) {
            return;
        }
        lastIndex = index;
        addEntryFor(new DottedNumber(index));
    }

    /**
     * Adds the entry of the period that the index names, first in the list.
     */
    abstract void addEntryFor(DottedNumber index);

    public final SensorComponent[] getSensorComponents() {
        return (SensorComponent[]) entries.toArray(new SensorComponent[entries.size()]);
    }
}
