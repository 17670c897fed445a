/*
 * Keeps one ArrayValue per column for each expanded location, taken from the cache with row 1 and
 * the sensor's rate. doStart creates these values and attaches one shared listener; describe
 * detaches it and drops the values. Any change to a table, or a plug-in event from partsSensor
 * once started, rebuilds every location's entry in readEntries. A location gets real details only
 * when partsSensor has a plug-in at its non-ODU location and every column has been read; otherwise
 * it gets the placeholder entry. sessions is guarded by this object's lock and copied before use,
 * so table and listener calls run without holding the lock.
 */
package wmt.radiodist.sensormodels;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ArrayValue;
import unnamed.BigNumber;
import unnamed.BoundInstance;
import unnamed.Callback2;
import unnamed.ComponentCache;
import unnamed.ConstantValue;
import unnamed.DottedNumber;
import unnamed.LevelGatedItem;
import unnamed.MibObjectRegistry;
import unnamed.Preconditions;
import unnamed.ProfileKey;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.AbstractStatisticsSensor;
import wmt.common.framework.PartDescription;

/**
 * The manufacture details of each part of the terminal (part number, revision, serial number,
 * time in service and unit type), read from the manufacture details table of each slot, and of
 * each ODU of a radio card. A location whose details the terminal has not given (no plug-in, or
 * not read yet) gets the "----" part number, which shows as "Plug-in not available.".
 */
public final class ManufactureDetailsSensor extends AbstractStatisticsSensor {

    /** The columns read for each location, in the order the entry takes them. */
    private static final ProfileKey[] columns = {
        MibObjectRegistry.mfgDetailsInfoPartNumber, MibObjectRegistry.mfgDetailsInfoRevision,
        MibObjectRegistry.mfgDetailsInfoSerialNumber, MibObjectRegistry.mfgDetailsInfoTimeInService,
        MibObjectRegistry.mfgDetailsInfoUnitType
    };
    /**
     * The text used for every field of a location that has no details.
     */
    private static final String NOT_AVAILABLE = "----";

    private final ComponentCache cache;
    private final RadioSensorDataModel partsSensor;
    /** The values read for each location: PhysicalLocation to ArrayValue[] in column order. */
    private final Map sessions = new HashMap();
    /**
     * One listener is shared by every column of every location, so any single change rebuilds all
     * entries.
     */
    private final Callback2 valueListener = new Callback2() {
        public void getItems2() {
            readEntries();
        }
    };

    /**
     * The context and renderer are not kept: each location's table is read through the cache.
     */
    public ManufactureDetailsSensor(Descriptor descriptor, ExecutionHook context, HasRenderer renderer,
            Element2 terminal, LevelGatedItem versionModel, RadioSensorDataModel partsSensor, ComponentCache cache) {
        super(descriptor, terminal);
        Preconditions.checkNotNull(partsSensor, cache);
        this.cache = cache;
        this.partsSensor = partsSensor;
        // partsSensor is both a dependant and a child; onEvent rebuilds the entries when it is the
        // event's source.
        addDependant((ConnectionHandler) partsSensor);
        addChild(partsSensor);
        if (versionModel != null) {
            addDependant(versionModel, true);
        }
    }

    /**
     * A location whose tables are not read yet shows its part as not available.
     */
    public final PartDescription getEntry(PhysicalLocation location) {
        // The placeholder is stored, so a second call for the same location finds an entry and
        // adds nothing more. readEntries later calls addEntry for that location with its read
        // values.
        if (super.getEntry(location) == null) {
            addEntry(location, new ConstantValue(NOT_AVAILABLE), new ConstantValue(NOT_AVAILABLE), NOT_AVAILABLE,
                    NOT_AVAILABLE, NOT_AVAILABLE, 0L);
        }
        return super.getEntry(location);
    }

    /**
     * A plug-in found or removed changes which locations have details.
     */
    protected final void onEvent(Attributes2 event) {
        boolean started;
        synchronized (this) {
            // An empty sessions map means doStart has not run yet or describe has cleared it;
            // plug-in events then rebuild nothing.
            started = !sessions.isEmpty();
        }
        if (event.getSource() == partsSensor && started) {
            readEntries();
        }
    }

    protected final void doStart() {
        // Each location, ODUs included, is read in its own context.
        PhysicalLocation[] keys = getExpandedKeys();
        synchronized (this) {
            // The whole loop holds the lock, so a copy taken by readEntries or attachListener sees
            // all locations or none.
            for (int i = 0; i < keys.length; i++) {
                ArrayValue[] values = new ArrayValue[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // A module's own details are row 1 of the table in its context.
                    values[c] = cache.getOrCreateValue(BoundInstance.ofSlotOrder(keys[i].getLookupKey(), columns[c],
                            new DottedNumber(1), getRate()));
                }
                sessions.put(keys[i], values);
            }
        }
        // The listener is attached before the first readEntries, so a value that arrives in
        // between still triggers a rebuild.
        attachListener(true);
        readEntries();
    }

    protected final void describe() {
        // The listener is detached before sessions is cleared, because attachListener only reaches
        // the tables still held in sessions.
        attachListener(false);
        synchronized (this) {
            sessions.clear();
        }
    }

    /**
     * The tables keep the rate they were made with; a new rate reads them again with it.
     */
    protected final void onRateChanged(int rate) {
        // A sensor that has not started has no tables to read again.
        if (!sessions.isEmpty()) {
            refresh();
        }
    }

    /**
     * An inactive sensor stops following the tables until it is active again.
     */
    protected final void onActiveChanged(boolean active) {
        attachListener(active);
    }

    private void attachListener(boolean attach) {
        Object[] all;
        synchronized (this) {
            // Copied under the lock, so onAdded and onRemoved run without holding it.
            all = sessions.values().toArray();
        }
        for (int i = 0; i < all.length; i++) {
            ArrayValue[] values = (ArrayValue[]) all[i];
            for (int c = 0; c < values.length; c++) {
                // Removed first, so a table never holds the listener twice.
                values[c].onRemoved(valueListener);
                if (attach) {
                    values[c].onAdded(valueListener);
                }
            }
        }
    }

    /**
     * Makes the entry of every location from the values read so far and tells the listeners.
     */
    final void readEntries() {
        Map current;
        synchronized (this) {
            current = new HashMap(sessions);
        }
        for (Iterator it = current.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            PhysicalLocation location = (PhysicalLocation) e.getKey();
            ArrayValue[] values = (ArrayValue[]) e.getValue();
            // The plug-in is looked up at location.getNonOduLocation(), so an ODU counts as
            // present while partsSensor has a plug-in there.
            boolean present = partsSensor.getSensor(location.getNonOduLocation()) != null;
            if (present && isRead(values)) {
                // Columns follow the order of columns: 0 part number, 1 revision, 2 serial number,
                // 3 time in service, 4 unit type. The serial number and unit type values are also
                // passed in whole as the first two values.
                addEntry(location, values[2], values[4], text(values[0].getValues()), text(values[1].getValues()),
                        text(values[2].getValues()), seconds(values[3].getValues()));
            } else {
                // No plug-in, or any unread column, gives the same placeholder entry as getEntry,
                // with a time in service of 0.
                addEntry(location, new ConstantValue(NOT_AVAILABLE), new ConstantValue(NOT_AVAILABLE), NOT_AVAILABLE,
                        NOT_AVAILABLE, NOT_AVAILABLE, 0L);
            }
        }
        // Runs on every rebuild, whether or not any entry changed.
        markUpdated();
        fireChanged();
    }

    private static boolean isRead(ArrayValue[] values) {
        for (int i = 0; i < values.length; i++) {
            // A column counts as read only while isActive4 holds and it has values; a single
            // unread column leaves the whole location unread.
            if (!values[i].isActive4() || values[i].getValues() == null) {
                return false;
            }
        }
        return true;
    }

    private static String text(Object value) {
        if (value instanceof byte[]) {
            // A byte array becomes text in the platform's default charset, trimmed at both ends;
            // for example "AB12  " becomes "AB12".
            return new String((byte[]) value).trim();
        }
        // A null value becomes the text "null" here.
        return String.valueOf(value).trim();
    }

    /**
     * A time in service the terminal gives as a negative or unreadable number counts as none.
     */
    private static long seconds(Object value) {
        long s;
        // Checked in order: Number, then BigNumber, then the trimmed text. For example, the text "
        // 3600 " gives 3600, and "abc" gives 0.
        if (value instanceof Number) {
            s = ((Number) value).longValue();
        } else if (value instanceof BigNumber) {
            s = ((BigNumber) value).intValue();
        } else {
            try {
                s = Long.parseLong(text(value));
            } catch (NumberFormatException e) {
                s = 0L;
            }
        }
        // Clamps to zero, so -5 becomes 0.
        return Math.max(0L, s);
    }
}
