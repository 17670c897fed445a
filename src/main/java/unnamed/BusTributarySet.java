/*
 * Holds per-tributary management settings for a bus whose tributary type is E1 or DS1, and can
 * copy them onto another instance. The current type sets the channel count (63 for E1, 84 for
 * DS1), and every per-entry accessor checks its index against that count. The entries array is
 * asserted to hold at least 84 entries, so it serves either type without being replaced. Setters
 * change state only on a real difference and then fire a change event. listNames copies type and
 * entries onto another set in batching mode and returns one description per change. setEntries
 * must run before any per-entry accessor, because entries_ starts out null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.BaseController;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.NameResolver;
import wmt.common.framework.ProtectionType;

/**
 * A BusTributarySet has a set of management settings for each bus tributary it supports. It can synchronize
 * its settings with another BusTributarySet.
 */
public final class BusTributarySet extends BaseController implements TributarySettings, TributaryOwner, TributaryValidator, NameResolver, DeviceChannels
{
    /**
     * The Tributary types this Controller supports.
     */
    private static final CapacityType[] SUPPORTED_TYPES = {CapacityType.E1, CapacityType.DS1};
    /**
     * Starts at E1, the first supported type, so a new set reports 63 channels.
     */
    private CapacityType tributaryType_ = SUPPORTED_TYPES[0];
    private ConfigEntry[] entries_;

    public BusTributarySet(final Descriptor desc) {
        super(desc);
    }

    /**
     * Derives the count from the type: E1 gives 63 and DS1 gives 84; the assert holds because
     * setCurrentChannel admits only these two types.
     */
    public final int getChannelCount() {
        if (tributaryType_ == CapacityType.E1) {
            return 63;
        }
        assert tributaryType_ == CapacityType.DS1;
        return 84;
    }

    @Override
    public final int reset() {
        assert false : "merge Dac and DacSMX models into one... please.";
        return this.getChannelCount();
    }

    public final CapacityType[] getTypeValues() {
        return SUPPORTED_TYPES;
    }

    public final CapacityType getCurrentChannel() {
        return tributaryType_;
    }

    public final CapacityType getType() {
        return tributaryType_;
    }

    /**
     * Rejects null and any type outside SUPPORTED_TYPES, and fires CapacityChange only on an
     * actual change, so setting E1 twice fires once.
     */
    public final void setCurrentChannel(final CapacityType type) {
        Preconditions.checkNotNull(type);
        if (!(Arrays.asList(SUPPORTED_TYPES).contains(type))) {
            throw new IllegalArgumentException("Tributary Type: " + type + " is not a valid value");
        }

        if (tributaryType_ != type) {
            tributaryType_ = type;
            fireChange(true, "CapacityChange", null);
        }
    }

    /**
     * Like the other per-entry accessors, checks the index against the current type's count first:
     * with DS1 index 70 is accepted, with E1 it throws IndexOutOfBoundsException.
     */
    public final int getChannelWeight(final int index) {
        checkIndex(index);
        return entries_[index].getPriority();
    }

    public final String getChannelName(final int index) {
        checkIndex(index);
        return entries_[index].getLabel();
    }

    public final long getChannelRate(final int index) {
        return tributaryType_.getBitsFor(index);
    }

    public final MuxMode getChannelConfig() {
        return null;
    }

    public final void setEntryName(final int index, final String label) {
        Preconditions.checkNotNull(label);
        checkIndex(index);
        final ConfigEntry entry = entries_[index];
        // Compares with equals, so an equal but distinct label string fires no UsageChange.
        if (!entry.getLabel().equals(label)) {
            entry.setLabel(label);
            fireChange(true, "UsageChange", null);
        }
    }

    public final boolean isEntryCommissioned(final int index) {
        checkIndex(index);
        return entries_[index].isEnabled();
    }

    public final void setEntryCommissioned(final int index, final boolean flag) {
        checkIndex(index);
        final ConfigEntry entry = entries_[index];
        if (entry.isEnabled() != flag)
        {
            entry.setEnabled(flag);
            fireChange(true, "UsageChange", null);
        }
    }

    public final MappingMode getEntrySignalLabel(final int index) {
        checkIndex(index);
        return entries_[index].getMode();
    }

    public final void setEntrySignalLabel(final int index, final MappingMode mode) {
        Preconditions.checkNotNull(mode);
        checkIndex(index);
        ConfigEntry entry = entries_[index];
        if (entry.getMode() != mode) {
            entry.setMode(mode);
            fireChange(true, "UsageChange", null);
        }
    }

    /**
     * Returns clones, so callers cannot alter stored entries without going through the setters and
     * their change events.
     */
    public final ConfigEntry[] getEntries() {
        return cloneEntries(entries_);
    }

    public final void setEntries(final ConfigEntry[] entries) {
        Preconditions.checkElements(entries, false);
        assert (entries.length >= Math.max(84, 63));
        // Stores clones, so later changes to the caller's array or its entries do not reach this
        // set.
        entries_ = cloneEntries(entries);
    }

    private void checkIndex(final int index) {
        if ((index < 0) || (index >= getChannelCount())) {
            throw new IndexOutOfBoundsException();
        }
    }

    /*
     * Copies each of the given entries.
     */
    private static ConfigEntry[] cloneEntries(final ConfigEntry[] entries) {
        // Each slot gets its own ConfigEntry through clone, giving a copy that does not share its
        // elements with the source array.
        final ConfigEntry[] clone = new ConfigEntry[entries.length];

        try {
            for (int i = 0; i < entries.length; i++) {
                clone[i] = (ConfigEntry) entries[i].clone();
            }
        } catch (final CloneNotSupportedException ex) {
            assert false : "Couldn't clone bus trib entries";
        }

        return clone;
    }

    /**
     * Copies this set's type and then each entry's commissioned state, name and signal label onto
     * topology, returning one message per field changed, for example "Bus Tributary 5 name" for
     * index 4. Returns null when topology is not a BusTributarySet or when the channel counts
     * differ after the type copy.
     */
    public final String[] listNames(final NameResolver topology, final ProtectionType type) {
        if (!(topology instanceof BusTributarySet)) {
            assert false : "Cannot synchronize with " + topology;
            return null;
        }

        final BusTributarySet other = (BusTributarySet) topology;
        final List changes = new ArrayList();

        // Batching stays on across all the copies, and each early return and each MatchException
        // switches it off first.
        other.setBatching(true);

        // first copy local controller settings
        if (tributaryType_ != other.tributaryType_) {
            try {
                // The type is copied before the entries because it sets the other set's channel
                // count, which the entry loop relies on.
                other.setCurrentChannel(tributaryType_);
                changes.add("Tributary type");
            } catch (final Exception ex) {
                other.setBatching(false);
                throw new wmt.common.framework.MatchException("tributary type");
            }
        }

        // check entry count
        if (getChannelCount() != other.getChannelCount()) {
            assert false;
            other.setBatching(false);
            return null;
        }

        // compare each entry to see what we need to update
        for (int i = 0; i < getChannelCount(); i++) {
            final boolean commissioned = isEntryCommissioned(i);
            final String name = getChannelName(i);
            final MappingMode mode = getEntrySignalLabel(i);

            if (commissioned != other.isEntryCommissioned(i)) {
                try {
                    other.setEntryCommissioned(i, commissioned);
                    changes.add(describeChange(i, "commissioned state"));
                } catch (final Exception ex) {
                    other.setBatching(false);
                    failChange(i, "commissioned state");
                }
            }

            if (!name.equals(other.getChannelName(i))) {
                try {
                    other.setEntryName(i, name);
                    changes.add(describeChange(i, "name"));
                } catch (final Exception ex) {
                    other.setBatching(false);
                    failChange(i, "name");
                }
            }

            if (!(mode.equals(other.getEntrySignalLabel(i)))) {
                try {
                    other.setEntrySignalLabel(i, mode);
                    changes.add(describeChange(i, "signal label"));
                } catch (final Exception ex) {
                    other.setBatching(false);
                    failChange(i, "signal label");
                }
            }
        }

        other.setBatching(false);
        return (String[]) changes.toArray(new String[changes.size()]);
    }

    private static String describeChange(final int i, final String what) {
        // Numbers tributaries from 1 for display, so index 0 becomes "Bus Tributary 1".
        return "Bus Tributary " + (i + 1) + " " + what;
    }

    private void failChange(final int i, final String what) {
        throw new wmt.common.framework.MatchException("" + what + " for Bus Tributary " + getChannelWeight(i));
    }

    /**
     * The tributary types the bus offers, under the name DeviceChannels gives them.
     */
    public final CapacityType[] getItems2() {
        return getTypeValues();
    }

    /**
     * The current tributary type, under the names DeviceChannels gives it.
     */
    public final CapacityType getText() {
        return getType();
    }

    public final CapacityType describe() {
        return getCurrentChannel();
    }

    /**
     * The tributary count of the current type, under the name DeviceChannels gives it.
     */
    public final int getComboBoxModel() {
        return getChannelCount();
    }
}
