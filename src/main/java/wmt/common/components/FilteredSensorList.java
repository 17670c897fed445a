/*
 * Keeps a filtered, optionally sorted copy of an AlarmLog source's items and notifies listeners
 * after each rebuild. Events reaching this component re-run all filters over the source. A
 * filter's change re-runs them through refreshFilters, while a comparator's change only re-sorts
 * the existing list through refilter(). A sample passes only if every filter accepts it, and a
 * filter bound to the history panel is installed by the constructor.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AlarmLog;
import unnamed.HistoryPanel;
import unnamed.Preconditions;

import wmt.common.framework.LifecycleComponent;

public final class FilteredSensorList extends LifecycleComponent implements StateView {

    private AlarmLog sensorSource;
    /**
     * Applied in insertion order; a sample is dropped at the first filter that rejects it.
     */
    private final List filters;
    private ColumnComparator comparator;
    /**
     * Replaced, not mutated, on each rebuild.
     */
    private List filteredList;
    private wmt.common.framework.StateListener sourceListener;
    private wmt.common.framework.StateListener filterListener;

    public FilteredSensorList(wmt.common.framework.Descriptor descriptor, AlarmLog sensorSource, HistoryPanel historyPanel) {
        super(descriptor);
        filters = new ArrayList();
        comparator = null;
        filteredList = new ArrayList();
        // The null check comes before any listener or dependant is registered, so a null source
        // leaves nothing half-wired.
        if(sensorSource == null) {
            throw new IllegalArgumentException();
        } else {
            this.sensorSource = sensorSource;
            // Both listeners must exist before addFilter or setComparator run, since those
            // register them.
            sourceListener = new TargetChangeHandler(this);
            filterListener = new ParentRefreshListener(this);
            // Runs with no filters yet, so every source item is copied; the addFilter below
            // rebuilds at once with the history filter.
            refilter(0);
            addDependant(sensorSource);
            addDependant(historyPanel);
            addChild(sensorSource);
            addFilter(new SensorFilter("historyClearFilter", historyPanel));
            return;
        }
    }

    public final void setComparator(ColumnComparator comparator) {
        if(comparator == null) {
            throw new IllegalArgumentException();
        }
        // Detaches the previous comparator so its changes no longer re-sort this list.
        if(this.comparator != null) {
            this.comparator.removeListener(sourceListener);
        }
        this.comparator = comparator;
        this.comparator.addListener(sourceListener);
        refilter(2);
    }

    public final void addFilter(SampleFilter filter) {
        Preconditions.check(filter);
        filters.add(filter);
        filter.addListener(filterListener);
        refilter(1);
    }

    public final List getItems2() {
        // The view wraps the list current at the call. Because refilter assigns a new list, a view
        // taken earlier keeps showing the old contents.
        return Collections.unmodifiableList(filteredList);
    }

    public final wmt.common.sensormodels.SensorEvent getText() {
        return sensorSource.getText();
    }

    protected final void onEvent(wmt.common.framework.Attributes2 event) {
        refilter(0);
    }

    /**
     * A change of the sort order re-sorts the current list.
     */
    final void refilter() {
        refilter(2);
    }

    /**
     * A change of one of the filters runs all of them over the source again.
     */
    static void refreshFilters(FilteredSensorList list) {
        list.refilter(1);
    }

    // Modes 0 and 1 re-apply the filters to the source; any other mode only re-sorts the current list.
    private void refilter(int completely) {
        ArrayList current;
        if(completely == 0 || completely == 1) {
            List list = sensorSource.getItems2();
            List newList = new ArrayList();
            label0:
            for(Iterator it = list.iterator(); it.hasNext();) {
                wmt.common.sensormodels.SensorEvent sample = (wmt.common.sensormodels.SensorEvent)it.next();
                for(int i = 0; i < filters.size(); i++) {
                    SampleFilter filter = (SampleFilter)filters.get(i);
                    if(!filter.accepts(sample)) {
                        // For example, with filters A and B, a sample rejected by A is skipped
                        // without consulting B.
                        continue label0;
                    }
                }

                newList.add(sample);
            }

            current = (ArrayList)newList;
        } else {
            // Copied so the sort does not reorder the list behind views already handed out by
            // getItems2.
            current = new ArrayList(filteredList);
        }
        if(comparator != null) {
            Collections.sort(current, comparator);
        }
        filteredList = current;
        // Listeners are notified after every rebuild, even if the contents did not change.
        notifyUpdate();
    }
    
}
