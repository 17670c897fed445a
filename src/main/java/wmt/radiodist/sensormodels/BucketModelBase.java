/*
 * Base for history buckets, driven by the TableEntryPoller through the RadioCallback methods.
 * handleResponse and handleStatus add the values to ask for to a request, and handleData turns
 * each returned row into a subclass entry that it appends. createRequest restarts the walk when
 * the table was cleared, and reset2 marks the end of a walk. TimedComponent's start, stop, rate
 * and active hooks drive the poller.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseObject;
import unnamed.ConfigStatus;
import unnamed.Dispatcher;
import unnamed.DottedNumber;
import unnamed.IntegerValue;
import unnamed.PanelProvider;
import unnamed.RangedIntParameter;
import unnamed.ValueBinding;

import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.TimedComponent;
import wmt.common.framework.ValidationError;

/**
 * A bucket of history entries read from a terminal table: a {@link TableEntryPoller} walks the
 * rows up to the index that the source holds, and each row read becomes an entry made by
 * {@link #createBucket createBucket}.
 */
abstract class BucketModelBase extends TimedComponent implements RadioCallback
{
    private final TableEntryPoller poller;
    private final RangedIntParameter source;
    private final ArcComparator comparator;
    /**
     * handleData is the only method that adds to this list and createRequest the only one that
     * empties it.
     */
    private final List entries = new ArrayList();

    protected BucketModelBase(Descriptor descriptor, ExecutionHook context, HasRenderer renderer,
                              int interval, RangedIntParameter source, ArcComparator comparator) {
        super(descriptor);
        this.source = source;
        this.comparator = comparator;
        // The poller gets this object as its callback, so every RadioCallback method below runs
        // against this bucket.
        poller = new TableEntryPoller(this, getFirstRange(), context, renderer, interval, source, comparator);
    }

    /**
     * Makes the entry of one row; its settings are in the order of the row's columns.
     */
    protected abstract PanelProvider createBucket(DottedNumber number);

    /**
     * The entries read so far, in the order they were read; the list is not copied.
     */
    public final List getText() {
        return entries;
    }

    protected final void doStart() {
        poller.start();
    }

    protected final void describe() {
        poller.stop();
    }

    /**
     * The rate is the poll period in milliseconds.
     */
    protected final void onRateChanged(int rate) {
        // A rate of zero or less leaves the timer's delay unchanged.
        if (rate > 0) {
            poller.timer.setDelay(rate);
        }
    }

    /**
     * An inactive bucket stops polling; it polls again once active while it runs.
     */
    protected final void onActiveChanged(boolean active) {
        if (!active) {
            poller.stop();
        } else if (clearRegistrations()) {
            poller.start();
        }
    }

    public final void handleResponse(ConfigStatus request, DottedNumber instance) {
        // A throwaway entry is made only to learn its bindings. Each binding's value for the
        // poller's target goes into the request in binding order, which is the order handleData
        // later reads back.
        ValueBinding[] bindings = createBucket(instance).createPanel().toArray();
        for (int i = 0; i < bindings.length; i++) {
            request.add(bindings[i].getValue(poller.getTarget()));
        }
    }

    public final void handleStatus(ConfigStatus request) {
        // Adds one value to the request: the source parameter for the poller's target.
        request.add(source.getValue(poller.getTarget()));
    }

    /**
     * The row's values are set with its notices held, so its listener hears of the entry once it
     * is in the list.
     */
    public final void handleData(Object[] values) {
        // values[0] names the row and is also the first column's value. values must hold one value
        // for each binding, in the order that handleResponse asked for them, or the loop throws
        // ArrayIndexOutOfBoundsException.
        DottedNumber instance = ((BaseObject) values[0]).getInstance();
        PanelProvider entry = createBucket(instance);
        Dispatcher settings = entry.createPanel();
        ValueBinding[] bindings = settings.toArray();
        settings.suspend();
        try {
            for (int i = 0; i < bindings.length; i++) {
                bindings[i].setValue((BaseObject) values[i]);
            }
            entries.add(entry);
        } catch (ValidationError e) {
            // A refused value drops the whole row: the entry is never added, and the walk goes on
            // with the next row.
            System.out.println(this + " entry " + instance + " ignored: " + e.getMessage());
        } finally {
            // resume runs on both paths, so a refused row never leaves the entry's notices held.
            settings.resume();
        }
    }

    /**
     * A key past the terminal's latest index means that the table was cleared: the entries go and
     * the walk starts over.
     */
    public final DottedNumber createRequest(DottedNumber base, Object[] values) {
        // values[0] is read as an IntegerValue. When compareArc of base against it is negative,
        // the list is emptied and the walk restarts from comparator.toOid(); otherwise it goes on
        // from base.
        if (comparator.compareArc(base, ((IntegerValue) values[0]).getValue()) < 0) {
            entries.clear();
            return comparator.toOid();
        }
        return base;
    }

    /**
     * The walk has reached the source's index: the bucket holds the terminal's entries and is ready.
     */
    public final void reset2() {
        // markUpdated runs before notifyManager, so whatever the manager triggers already sees the
        // bucket as updated.
        markUpdated();
        notifyManager();
    }
}
