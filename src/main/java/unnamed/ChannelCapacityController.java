/*
 * Keeps a working capacity for each of two transport channels and mirrors a requested count per
 * channel into channelStore. Edits come in through setPair, which converts a requested count with
 * computeCapacity, or through setCapacity. Both go through applyCapacity, which caps the value at
 * the per-channel maximum from sizeLimits and then calls rebalance. rebalance pulls channels and
 * stored requests back under that maximum and takes any excess over the combined limit from
 * channels other than the edited one. onEvent reacts to the metrics, config and profile sources by
 * reclamping channels, rewriting stored counts and adding or removing the scheduler subscription.
 * When the profile source has a filter, reads for channel 0 use the scheduler's value instead of
 * channelCapacities.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import portal.diagnostics.ethernet.EthernetPipelines;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.BaseController;
import wmt.common.framework.Attributes2;

public final class ChannelCapacityController extends BaseController implements ChannelTable, NodeMarker {
    private final OptionSelector metricsSource;
    private final PointerRegister channelStore;
    private final ConfigModel sizeLimits;
    /**
     * Working capacities indexed by channel; loops and sums in this class read exactly entries 0
     * and 1.
     */
    private final int[] channelCapacities = {0, 0};
    /**
     * Snapshot of channelCapacities taken on commit and on the terminal's read (setCapacity), not
     * when a screen change restarts the model from its cache; hasPendingEdits compares against it to
     * detect uncommitted edits.
     */
    private final int[] lastCapacities = {0, 0};
    private final ContextId context;
    private final ModelValue configSource;
    private final IndexedDataSource deviceSettings;
    private final ModeSelection profileSource;
    private final ArrayValue scheduler;
    /**
     * Callback that cancelModel subscribes to the scheduler while the profile has a filter and
     * removes otherwise; onPrepare also removes it.
     */
    private Callback2 updateTask = new RefreshRunnable(this);
    /**
     * Set by releaseDependants and cleared only in commitPending; while set, hasPendingEdits
     * reports true even when both arrays match.
     */
    private boolean dirty;

    public ChannelCapacityController(Descriptor descriptor, ContextId context, OptionSelector metricsSource, ConfigModel sizeLimits, PointerRegister channelStore, ModeSelection profileSource, ModelValue configSource, IndexedDataSource deviceSettings, ComponentCache componentCache) {
        super(descriptor);
        Preconditions.checkNotNull(new Object[]{metricsSource, sizeLimits, configSource, deviceSettings, profileSource});
        this.context = context;
        this.channelStore = channelStore;
        this.metricsSource = metricsSource;
        this.sizeLimits = sizeLimits;
        this.configSource = configSource;
        this.deviceSettings = deviceSettings;
        this.profileSource = profileSource;
        // scheduler is built from the cached VC capacity value and the VC number column of row 0
        // of the pipelines table, combined with a ProductFunction; mapChannelIndex reads its
        // result as a BigNumber.
        ArrayValue vcCapacity = componentCache.getOrCreateValue(BoundInstance.ofDefault(context, MibObjectRegistry.inuEsConfigL1laVcCapacity));
        BoundProperty vcCount = new BoundProperty(componentCache.getOrCreateTableFor(TableRadioObjectKey.forKey(context, EthernetPipelines.keys)), 0, MibObjectRegistry.inuEsConfigL1laDeviceVcNum);
        scheduler = new CompositeSource4(vcCapacity, vcCount, new ProductFunction());
        // Each source is registered twice, once as a dependant and once as a child, so each source
        // object must implement both ConnectionHandler and ActivityReporter or these casts throw
        // ClassCastException.
        addDependant((ConnectionHandler) this.metricsSource);
        addDependant((ConnectionHandler) this.sizeLimits);
        addDependant((ConnectionHandler) this.channelStore);
        addDependant((ConnectionHandler) this.configSource);
        addDependant((ConnectionHandler) this.deviceSettings);
        addDependant((ConnectionHandler) this.profileSource);
        addChild((ActivityReporter) this.metricsSource);
        addChild((ActivityReporter) this.sizeLimits);
        addChild((ActivityReporter) this.channelStore);
        addChild((ActivityReporter) this.configSource);
        addChild((ActivityReporter) this.deviceSettings);
        addChild((ActivityReporter) this.profileSource);
    }

    /**
     * Drops the scheduler subscription here; refreshState calls cancelModel, which adds it back if
     * the profile has a filter.
     */
    protected final void onPrepare() {
        super.onPrepare();
        if (scheduler.isActive()) {
            scheduler.onRemoved(updateTask);
        }
    }

    public final int getChannelCount() {
        // Only the first element of the capability array is used; isValidChannel bounds every
        // channel index by this count.
        return deviceSettings.getIntValues(MibObjectRegistry.capInuEsConfigNumTchansCapability)[0];
    }

    private boolean usesProfile() {
        return profileSource.getItems2().hasFilter();
    }

    /**
     * Returns 0 for an out-of-range channel; in profile mode channel 0 gets the scheduler value
     * and every other channel gets 0.
     */
    public final int toIndex(int i) {
        if (!isValidChannel(i)) {
            return 0;
        }
        if (usesProfile()) {
            return mapChannelIndex(i);
        }
        return channelCapacities[i];
    }

    /**
     * For example, working capacities {5,3} against a snapshot of {5,2} report true, and so does
     * any state after releaseDependants until the next commit.
     */
    public final boolean hasPendingEdits() {
        if (!dirty && Arrays.equals(channelCapacities, lastCapacities)) {
            return false;
        }
        return true;
    }

    /**
     * The snapshot is taken first and dirty is cleared last, so hasPendingEdits returns false
     * straight after a commit.
     */
    protected final void commitPending() {
        finishStart();
        clearPending();
        dirty = false;
    }

    private void finishStart() {
        System.arraycopy(channelCapacities, 0, lastCapacities, 0, lastCapacities.length);
    }

    protected final void refreshState() {
        cancelModel();
        super.refreshState();
    }

    /**
     * Applies with notification, then snapshots, so a value set here is not counted as a pending
     * edit.
     */
    public final void setCapacity(int i, int capacity) {
        applyCapacity(i, capacity, true);
        finishStart();
    }

    public final void releaseDependants() {
        dirty = true;
    }

    /**
     * Ignores invalid channels, lowers values above the maximum to the maximum and leaves an
     * unchanged value unchanged apart from a possible metadata rewrite. A new value in range is
     * stored, then rebalance runs with this channel as the edited one. For example, with a maximum
     * of 10, a request of 12 for channel 0 is stored as 10, and rebalance may then lower channel
     * 1.
     */
    private void applyCapacity(int i, int capacity, boolean notify) {
        if (!isValidChannel(i)) {
            return;
        }
        // After this cap only a negative capacity can fall through to the
        // IllegalArgumentException.
        if (capacity > reset()) {
            capacity = reset();
        }
        if (channelCapacities[i] == capacity) {
            notifyCapacityChange(capacity, i, notify);
            return;
        }
        if (capacity >= 0 && capacity <= reset()) {
            channelCapacities[i] = capacity;
            notifyCapacityChange(capacity, i, notify);
            rebalance(i);
            notifyWith(true);
            return;
        }
        throw new IllegalArgumentException(new StringBuffer().append("Invalid channel ").append(i).append(" capacity size: ").append(capacity).append(", max is: ").append(reset()).toString());
    }

    private void notifyCapacityChange(int capacity, int i, boolean notify) {
        // Only with notify set and the config source reporting true, and only when capacity
        // differs from the capacity derived from the stored request. It then rewrites the stored
        // request as getLength(capacity) and adds one warning.
        if (notify && configSource.reset() && capacity != computeCapacity(getRequestedCapacity(i))) {
            storeCapacity(i, getLength(capacity));
            addWarnings(new String[]{"The Transport Channel Capacity metadata is reconfigured. This does not affect Transport Channel Capacity or any other traffic", ""});
        }
    }

    /**
     * The per-channel maximum for the selected CapacityType; isWithinBounds and applyCapacity test
     * against it, while getDefaultCapacity is the limit for the sum of both channels.
     */
    public final int reset() {
        return sizeLimits.count(getComboBoxModel());
    }

    private int getDefaultCapacity() {
        return sizeLimits.limit(getComboBoxModel());
    }

    public final CapacityType[] getText() {
        return metricsSource.getText();
    }

    public final CapacityType getComboBoxModel() {
        return metricsSource.getItems2();
    }

    public final void setSelected(CapacityType type) {
        metricsSource.setSelected(type);
    }

    public final double getDoubleAt(int i) {
        // In per-channel mode the mapped value is already a capacity, so the value from the
        // scheduler is used directly.
        if (usesProfile()) {
            int mapped = mapChannelIndex(i);
            return getComboBoxModel().getMegabitsFor(mapped).doubleValue();
        } else if (onOk()) {
            return ((double) getActiveProfile().rateFor(toIndex(i))) / 1000000.0d;
        } else {
            return getComboBoxModel().getMegabitsFor(toIndex(i)).doubleValue();
        }
    }

    /**
     * Only channel 0 is mapped; any other channel, or an inactive scheduler, yields 0.
     */
    private int mapChannelIndex(int i) {
        if (i != 0) {
            return 0;
        }
        if (scheduler.isActive4()) {
            return ((BigNumber) scheduler.getValues()).intValue();
        }
        return 0;
    }

    private ModemCapacity getActiveProfile() {
        if (!configSource.reset()) {
            return findMatchingProfile();
        }
        return configSource.getItems2();
    }

    /**
     * The new request is written before the capacity is applied, and the capacity is applied
     * without notify so no metadata rewrite happens. A failed apply restores the previous request
     * and rethrows. The batching flag always returns to its earlier value, and a change notice
     * fires only when the request actually changed.
     */
    public final void setPair(int i, int requested) {
        int previous = getRequestedCapacity(i);
        boolean wasBatching = super.isBatching();
        try {
            storeCapacity(i, requested);
            super.setBatching(true);
            applyCapacity(i, computeCapacity(requested), false);
            if (previous != requested) {
                notifyWith(true);
            }
        } catch (IllegalArgumentException ex) {
            storeCapacity(i, previous);
            throw ex;
        } finally {
            super.setBatching(wasBatching);
        }
    }

    private int getRequestedCapacity(int i) {
        return channelStore.readField(context, i);
    }

    /**
     * Returns the stored request. When that is 0, the request is derived from the working capacity
     * through getLength; in profile mode it is derived from the scheduler value.
     */
    public final int getOffset(int i) {
        if (usesProfile()) {
            return getLength(mapChannelIndex(i));
        }
        int requested;
        if ((requested = getRequestedCapacity(i)) == 0) {
            return getLength(channelCapacities[i]);
        }
        return requested;
    }

    /**
     * Multiplies the CapacityType's unit capacity by the channel capacity; for example, a unit of
     * 2 and a capacity of 5 give 10. An adaptive profile supplies the rate directly instead.
     */
    public final long getTimestamp(int i) {
        if (usesProfile()) {
            return this.metricsSource.getItems2().getCapacity() * mapChannelIndex(i);
        }
        int capacity = toIndex(i);
        if (onOk()) {
            return getActiveProfile().rateFor(capacity);
        }
        return this.metricsSource.getItems2().getCapacity() * capacity;
    }

    /**
     * Converts a capacity into a stored request count, using the active profile when onOk is true
     * and otherwise the selected CapacityType.
     */
    public final int getLength(int i) {
        if (onOk()) {
            return getActiveProfile().countAt(i);
        }
        return metricsSource.getItems2().getCountFor(i);
    }

    protected final void onEvent(Attributes2 event) {
        Object source = event.getSource();
        // While the config source reports false, every event is dropped.
        if (!configSource.reset()) {
            return;
        }
        // Events from any source except channelStore make each channel with no stored request but
        // a nonzero capacity store a derived count, with one warning added if any channel was
        // written.
        if (source != channelStore) {
            ChannelCapacityController self = this;
            int changed = 0;
            for (int channel = 0; channel < 2; channel++) {
                if (self.getRequestedCapacity(channel) == 0 && self.channelCapacities[channel] != 0) {
                    self.storeCapacity(channel, self.getLength(self.channelCapacities[channel]));
                    changed = 1;
                }
            }
            if (changed != 0) {
                self.addWarnings(new String[]{"The Transport Channel Capacity metadata is reconfigured. This does not affect Transport Channel Capacity or any other traffic", ""});
            }
            int reconfigured = changed;
        }
        // Both clamps always run, because clampChannel(1) is evaluated before the short-circuit
        // test of first; rebalance(0) then runs, and notifyWith gets true if anything changed.
        if (source == metricsSource) {
            boolean first = clampChannel(0);
            int clamped = !clampChannel(1) && !first ? 0 : 1;
            notifyWith(rebalance(0) || clamped != 0);
        }
        // Re-applies every channel's stored request through setPair in one batch; batching is
        // switched on and off here only when it was not already on.
        if (configSource == source) {
            ChannelCapacityController self = this;
            if (configSource.reset()) {
                boolean wasBatching = super.isBatching();
                try {
                    if (!wasBatching) {
                        super.setBatching(true);
                    }
                    for (int i = 0; i < self.getChannelCount(); i++) {
                        self.setPair(i, self.getRequestedCapacity(i));
                    }
                } finally {
                    if (!wasBatching) {
                        super.setBatching(false);
                    }
                }
            }
        }
        if (profileSource == source) {
            cancelModel();
        }
        if (configSource == source) {
            fireChanged();
        }
    }

    /**
     * The isActive checks keep updateTask from being added twice or removed when it is absent; a
     * change notice fires in either case.
     */
    private void cancelModel() {
        if (profileSource.getItems2().hasFilter()) {
            if (!scheduler.isActive()) {
                scheduler.onAdded(updateTask);
            }
        } else if (scheduler.isActive()) {
            scheduler.onRemoved(updateTask);
        }
        fireChanged();
    }

    /**
     * Sets the channel's capacity to the one derived from its stored request; a channel with no
     * request (0) is left untouched. Returns true only if it overwrote the capacity, and applies
     * no maximum itself.
     */
    private boolean clampChannel(int i) {
        int computed = computeCapacity(getRequestedCapacity(i));
        if (getRequestedCapacity(i) == 0 || computed == channelCapacities[i]) {
            return false;
        }
        channelCapacities[i] = computed;
        return true;
    }

    private int computeCapacity(int i) {
        if (onOk()) {
            return getActiveProfile().bitsAt(i);
        }
        return metricsSource.getItems2().getRemainderFor(i);
    }

    private boolean isValidChannel(int i) {
        if (i < 0 || i >= getChannelCount()) {
            return false;
        }
        return true;
    }

    /**
     * Inclusive range from 0 to the combined limit.
     */
    private boolean isWithinLimit(int i) {
        if (i >= 0 && i <= getDefaultCapacity()) {
            return true;
        }
        return false;
    }

    /**
     * True only when both working capacities and both capacities derived from stored requests are
     * at most the per-channel maximum.
     */
    private boolean isWithinBounds() {
        boolean requestedWithinMax = true;
        boolean storedWithinMax = channelCapacities[0] <= reset() && channelCapacities[1] <= reset();
        if (computeCapacity(getRequestedCapacity(0)) > reset() || computeCapacity(getRequestedCapacity(1)) > reset()) {
            requestedWithinMax = false;
        }
        if (storedWithinMax && requestedWithinMax) {
            return true;
        }
        return false;
    }

    // Clamps the capacities to the allowed maximum and takes any excess from the other channels first.
    private boolean rebalance(int i) {
        assert channelCapacities[0] >= 0;
        assert channelCapacities[1] >= 0;
        if (!configSource.reset()) {
            return false;
        }
        boolean changed = false;
        // Out of bounds: both capacities are capped at the maximum, and both stored requests are
        // capped at the count for that maximum.
        if (!isWithinBounds()) {
            ChannelCapacityController self = this;
            int max = reset();
            int maxLength = self.getLength(max);
            self.channelCapacities[0] = Math.min(self.channelCapacities[0], max);
            self.channelCapacities[1] = Math.min(self.channelCapacities[1], max);
            self.storeCapacity(0, Math.min(self.getRequestedCapacity(0), maxLength));
            self.storeCapacity(1, Math.min(self.getRequestedCapacity(1), maxLength));
            changed = true;
        }
        // Walks channels from last to first, skipping i. For example, with a limit of 8,
        // capacities {9,2} and i = 0, the excess is 3. Channel 1 gives up its 2 and its stored
        // request becomes 0, and the remaining 1 comes off channel 0, which becomes 8.
        int total = hasAllDependantsAvailable();
        if (!isWithinLimit(total)) {
            changed = true;
            int excess = total - getDefaultCapacity();
            for (int channel = channelCapacities.length - 1; channel >= 0; channel--) {
                if (channel != i) {
                    if (channelCapacities[channel] >= excess) {
                        channelCapacities[channel] = channelCapacities[channel] - excess;
                        storeCapacity(channel, getLength(channelCapacities[channel]));
                        excess = 0;
                        break;
                    }
                    excess -= channelCapacities[channel];
                    channelCapacities[channel] = 0;
                    storeCapacity(channel, 0);
                }
            }
            if (excess > 0) {
                channelCapacities[i] = channelCapacities[i] - excess;
            }
        }
        assert channelCapacities[0] >= 0;
        assert channelCapacities[1] >= 0;
        assert isWithinLimit(hasAllDependantsAvailable());
        assert isWithinBounds();
        return changed;
    }

    private void storeCapacity(int i, int value) {
        channelStore.writeField(context, i, value);
    }

    private int hasAllDependantsAvailable() {
        return channelCapacities[0] + channelCapacities[1];
    }

    /**
     * With the config source reporting true, true only for an existing adaptive active profile;
     * otherwise true when findMatchingProfile finds a match.
     */
    public final boolean onOk() {
        if (configSource.reset()) {
            if (getActiveProfile() == null || !getActiveProfile().isAdaptive()) {
                return false;
            }
            return true;
        } else if (findMatchingProfile() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Candidates are the CAPACITY_SETTING constants whose framing equals the selected
     * CapacityType. A channel whose stored request differs from the type's own count for its
     * capacity removes every candidate whose countAt gives a different count. The first survivor
     * is returned only if at least one channel differed; otherwise the result is null.
     */
    private ModemCapacity findMatchingProfile() {
        CodedEnum[] settings = ModemCapacity.CAPACITY_SETTING.getConstants();
        List list = new ArrayList();
        CapacityType type = metricsSource.getItems2();
        for (int i = 0; i < settings.length; i++) {
            if (((ModemCapacity) settings[i]).getFraming() == type) {
                list.add(settings[i]);
            }
        }
        int allStandard = 1;
        for (int channel = 0; channel < channelCapacities.length; channel++) {
            int requested = getRequestedCapacity(channel);
            int capacity = channelCapacities[channel];
            if (requested != type.getCountFor(capacity)) {
                allStandard = 0;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (requested != ((ModemCapacity) iterator.next()).countAt(capacity)) {
                        iterator.remove();
                    }
                }
            }
        }
        if (allStandard == 0 && !list.isEmpty()) {
            return (ModemCapacity) list.get(0);
        }
        return null;
    }

    /**
     * The argument is not used; rebalance treats channel 0 as the edited channel.
     */
    public final void removeAt(int i) {
        rebalance(0);
    }

    protected final void onFinish() {
        super.onFinish();
    }
}
