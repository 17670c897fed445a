package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigurablePanel2;
import unnamed.DottedNumber;
import unnamed.StateChangeListener;

import wmt.common.components.MeasurementType;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import wmt.common.sensormodels.SensorComponent;
import wmt.common.sensormodels.SensorComponentHost;

/**
 * The quarter-hour history of a radio link: G.826 performance, received signal level and bit
 * error rate for each quarter hour. The terminal's last-change index names the quarter hour it
 * wrote last; each new index adds that quarter hour's entry, newest first.
 */
public final class DateTimeSensorModel2 extends LifecycleComponent implements SensorComponentHost {

    /**
     * The measurements each quarter-hour (and daily) entry reports.
     */
    public static final MeasurementType[] unitTypes = {
        MeasurementType.G826_PERFORMANCE, MeasurementType.RSL, MeasurementType.BER
    };

    /**
     * The terminal's clock; the entries read their times in its zone.
     */
    final DateAndTimeValueInterface dateTimeSource;
    private final ConfigurablePanel2 lastChange;
    private final List entries = new ArrayList();
    private final StateChangeListener entryListener = new RemoveLastListener(this);
    private int lastIndex = 0;

    public DateTimeSensorModel2(Descriptor descriptor, ExecutionHook context, HasRenderer renderer,
                                DateAndTimeValueInterface dateTimeSource, ConfigurablePanel2 lastChange) {
        super(descriptor);
        this.dateTimeSource = dateTimeSource;
        this.lastChange = lastChange;
        addDependant((ConnectionHandler) dateTimeSource);
        addDependant(lastChange);
        addChild(lastChange);
    }

    /**
     * A new last-change index adds the entry of that quarter hour.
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
        entries.add(0, new QHourReportModel(this, entryListener, new DottedNumber(index)));
        notifyUpdate();
    }

    public final List getEntries() {
        return entries;
    }

    static void removeEntry(DateTimeSensorModel2 model, int index) {
        model.entries.remove(index);
        model.notifyUpdate();
    }

    public final SensorComponent[] getSensorComponents() {
        return (SensorComponent[]) entries.toArray(new SensorComponent[entries.size()]);
    }
}
