/*
 * Both the clock and the last-change component are dependants, so onDependantsReady runs once both
 * are ready. onEvent turns each new positive index into an entry, and that entry's listener
 * appends it when its first state change arrives. getSensorComponents hands out the entries as a
 * fresh array.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentBatch;
import unnamed.LastIndexComponent;
import unnamed.DottedNumber;
import unnamed.FlaggedEvent;
import unnamed.PanelProvider;
import unnamed.StateChangeListener;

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
 * A history of a radio link that the terminal's last-change index grows: the index names the
 * period the terminal wrote last, and each new index reads that period's entry from the terminal;
 * once read, the entry joins the list after the older ones and its place is told to the listeners
 * (bucketChangeIndex). The history is ready once the entry of the index it starts with is read.
 * {@link DateTimeSensorModel2} keeps the quarter hours, {@link BucketHistoryModel} the days.
 */
abstract class LastChangeHistory extends LifecycleComponent implements SensorComponentHost {

    private final LastIndexComponent lastChange;
    private final ExecutionHook context;
    private final HasRenderer renderer;
    final List entries = new ArrayList();
    /**
     * 0 means no index has been seen yet; onEvent only ever stores a positive index here.
     */
    private int lastIndex = 0;

    LastChangeHistory(Descriptor descriptor, ExecutionHook context, HasRenderer renderer, DateAndTimeValueInterface clock,
                      LastIndexComponent lastChange) {
        super(descriptor);
        this.lastChange = lastChange;
        this.context = context;
        this.renderer = renderer;
        // The clock is added as a ConnectionHandler dependant; the cast throws ClassCastException
        // for a clock that is not one.
        addDependant((ConnectionHandler) clock);
        addDependant(lastChange);
        addChild(lastChange);
    }

    /**
     * Ready once the entry of the index that the terminal holds at the start is read, at once
     * when it holds none.
     */
    protected final void onDependantsReady() {
        attachChildren();
        // For example, with no index seen lastIndex is 0 and the history is available at once. If
        // an index was seen but its entry is not read yet, availability waits for that entry's
        // listener below.
        if (lastIndex == 0 || !entries.isEmpty()) {
            markAvailable();
        }
    }

    /**
     * A new last-change index reads the entry of its period.
     */
    protected final void onEvent(Attributes2 event) {
        if (event.getSource() != lastChange) {
            return;
        }
        int index = lastChange.getItems2().getCurrentInt();
        // An index of zero or less, or a repeated index, reads nothing, so each period is read
        // once per change of the index.
        if (index <= 0 || index == lastIndex) {
            return;
        }
        lastIndex = index;
        // A one-element array lets the listener refer to the entry that createEntry returns, which
        // does not exist yet when the listener is made.
        final PanelProvider[] entry = new PanelProvider[1];
        entry[0] = createEntry(new DottedNumber(index), new StateChangeListener() {
            public void onStateChanged(FlaggedEvent read) {
                // The listener may hear more than one state change; the contains check adds the
                // entry only once.
                if (!entries.contains(entry[0])) {
                    entries.add(entry[0]);
                    // The value told is the new entry's place in the list, counted from 0.
                    notifyProperty("bucketChangeIndex", new Integer(entries.size() - 1));
                    // An entry read before the service has started makes the history available, as
                    // onDependantsReady would do for the first entry.
                    if (!isServiceStarted()) {
                        markAvailable();
                    }
                }
            }
        });
        // Hands the entry's panel to a ComponentBatch under this history's service name, with
        // index 1.
        new ComponentBatch(getServiceName(), context, renderer, entry[0].createPanel()).setIndex(1);
    }

    /**
     * The entry of the period that the index names, its values told to the listener.
     */
    abstract PanelProvider createEntry(DottedNumber index, StateChangeListener listener);

    public final SensorComponent[] getSensorComponents() {
        // Returns a new array, so callers may keep it while entries keeps growing.
        return (SensorComponent[]) entries.toArray(new SensorComponent[entries.size()]);
    }
}
