/*
 * Collects power ranges per capacity and modulation as putRange is called. It answers summary
 * queries by scanning all of them. Ranges live in a two-level map: capacity to a map from
 * modulation to Range2. releaseDependants empties it before a new read. Each query rebuilds its
 * lists from the map. When the map is empty, every query falls back to defaultRange. Listeners are
 * notified only when a clear or a put actually changes something.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

/**
 * The transmit power range the terminal allows for each modulation (and, on terminals that give
 * it, each capacity), as the power capability reads fill it: the lowest and highest power over all
 * of them, and the ranges of the lowest and the highest modulation.
 */
public final class TributaryRangeModel extends BaseController {
    /** The range used while the terminal has given none: the whole power scale. */
    public static final Range2 defaultRange = new Range2(PowerLimit.MIN_POWER, PowerLimit.MAX_POWER);

    private final ModuleCapacityControl modemModel;
    private final LevelGatedItem levelModel;
    private final SensorStatusNode oduPresence;
    private final TimeRangeClassifier adaptiveModel;
    /** Range2 by Modulation, for each capacity kept apart. */
    private final Map ranges = new HashMap();

    public TributaryRangeModel(Descriptor descriptor, ModuleCapacityControl modemModel, LevelGatedItem levelModel,
            SensorStatusNode oduPresence, TimeRangeClassifier adaptiveModel) {
        super(descriptor);
        Preconditions.checkNotNull(modemModel, levelModel);
        this.modemModel = modemModel;
        this.levelModel = levelModel;
        this.oduPresence = oduPresence;
        this.adaptiveModel = adaptiveModel;
        // Only the level and modem models are registered as dependants; oduPresence and
        // adaptiveModel are stored without that.
        addDependant((ConnectionHandler) this.levelModel);
        addDependant((ConnectionHandler) this.modemModel);
    }

    /** True when the terminal gives a power range for each modulation and capacity. */
    public final boolean clearRegistrations() {
        return levelModel.clearRegistrations();
    }

    /** True when the terminal gives a power range for each modulation. */
    public final boolean onOk() {
        return levelModel.onOk();
    }

    /** Drops the ranges of an earlier read before a new one fills them. */
    public final void releaseDependants() {
        // Clearing an already empty map sends no notification.
        if (!ranges.isEmpty()) {
            ranges.clear();
            notifyWith(true);
        }
    }

    public final void putRange(Modulation modulation, ModemCapacity capacity, BigDecimal min, BigDecimal max) {
        Preconditions.checkNotNull(modulation, capacity, min, max);
        // The inner map for a capacity is created on its first range.
        Map byModulation = (Map) ranges.get(capacity);
        if (byModulation == null) {
            byModulation = new HashMap();
            ranges.put(capacity, byModulation);
        }
        Range2 range = new Range2(min, max);
        Range2 old = (Range2) byModulation.put(modulation, range);
        // BigDecimal.equals also compares scale, so replacing 1.0 with 1.00 counts as a change and
        // notifies.
        if (old == null || !old.getLow().equals(min) || !old.getHigh().equals(max)) {
            notifyWith(true);
        }
    }

    /** The lowest power of any range, or the bottom of the scale while none is known. */
    public final BigDecimal getItems2() {
        // The minimum over every range of every capacity. With [-5, 20] and [0, 25], the result is
        // -5.
        BigDecimal low = null;
        List all = allRanges();
        for (int i = 0; i < all.size(); i++) {
            BigDecimal value = ((Range2) all.get(i)).getLow();
            if (low == null || value.compareTo(low) < 0) {
                low = value;
            }
        }
        return low == null ? defaultRange.getLow() : low;
    }

    /** The highest power of any range, or the top of the scale while none is known. */
    public final BigDecimal reset() {
        // With the same two ranges, [-5, 20] and [0, 25], the result is 25.
        BigDecimal high = null;
        List all = allRanges();
        for (int i = 0; i < all.size(); i++) {
            BigDecimal value = ((Range2) all.get(i)).getHigh();
            if (high == null || value.compareTo(high) > 0) {
                high = value;
            }
        }
        return high == null ? defaultRange.getHigh() : high;
    }

    /** The range of the lowest modulation known. */
    public final Range2 getText() {
        List modulations = knownModulations();
        // The modulation is chosen first, and its range is then widened over the capacities by
        // rangeOf.
        return modulations.isEmpty() ? defaultRange : rangeOf((Modulation) modulations.get(0));
    }

    /** The range of the highest modulation known. */
    public final Range2 describe() {
        List modulations = knownModulations();
        return modulations.isEmpty() ? defaultRange : rangeOf((Modulation) modulations.get(modulations.size() - 1));
    }

    private List knownModulations() {
        List modulations = new ArrayList();
        // Each modulation is added once, even when several capacities list it. The contains check
        // relies on Modulation.equals.
        for (java.util.Iterator it = ranges.values().iterator(); it.hasNext();) {
            Map byModulation = (Map) it.next();
            for (java.util.Iterator m = byModulation.keySet().iterator(); m.hasNext();) {
                Object modulation = m.next();
                if (!modulations.contains(modulation)) {
                    modulations.add(modulation);
                }
            }
        }
        // Modulation.comparator decides which modulation counts as lowest and which as highest.
        Collections.sort(modulations, Modulation.comparator);
        return modulations;
    }

    /** The widest range a modulation has over the capacities. */
    private Range2 rangeOf(Modulation modulation) {
        BigDecimal low = null;
        BigDecimal high = null;
        for (java.util.Iterator it = ranges.values().iterator(); it.hasNext();) {
            // For example, QPSK with [-5, 20] under one capacity and [-3, 24] under another gives
            // [-5, 24]. Callers pass only known modulations, so low and high are never left null.
            Range2 range = (Range2) ((Map) it.next()).get(modulation);
            if (range != null) {
                low = low == null || range.getLow().compareTo(low) < 0 ? range.getLow() : low;
                high = high == null || range.getHigh().compareTo(high) > 0 ? range.getHigh() : high;
            }
        }
        return new Range2(low, high);
    }

    private List allRanges() {
        List all = new ArrayList();
        for (java.util.Iterator it = ranges.values().iterator(); it.hasNext();) {
            // All capacities are flattened into one list, so a range shared by several capacities
            // is counted once per capacity.
            all.addAll(((Map) it.next()).values());
        }
        return all;
    }
}
