/*
 * Keeps a table of part descriptions, one per physical location, filled from the data source given
 * at construction. Subclasses call getExpandedKeys to learn which locations to describe, then call
 * addEntry for each one. Readers fetch a single entry with getEntry, or all of them in sorted
 * order with getSortedEntries.
 */
package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ArrayValue;
import unnamed.ConstantValue;
import unnamed.Preconditions;

import wmt.common.framework.Channel;
import wmt.common.framework.CardType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.Marker2;
import wmt.common.framework.PartDescription;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ResultListener;
import wmt.common.framework.SlotType;
import wmt.common.framework.TimedComponent;

public abstract class AbstractStatisticsSensor extends TimedComponent implements ResultListener, StatusSource {
    /**
     * Raw map from PhysicalLocation to PartDescription; a later addEntry for an equal key replaces
     * the earlier entry.
     */
    private Map entries = new HashMap();
    public final Element2 dataSource;

    public AbstractStatisticsSensor(Descriptor descriptor, final Element2 dataSource) {
        super(descriptor);
        Preconditions.ensureNotNull(dataSource);
        this.dataSource = dataSource;
    }

    public final PartDescription[] getSortedEntries() {
        // Copies the values into a fresh array, so sorting never reorders the map and callers may
        // keep the result; Arrays.sort needs PartDescription to be Comparable.
        final PartDescription[] descriptions = (PartDescription[]) this.entries.values().toArray(new PartDescription[this.entries.size()]);
        Arrays.sort(descriptions);
        return descriptions;
    }

    public PartDescription getEntry(final PhysicalLocation partId) {
        Preconditions.ensureNotNull(partId);

        // Returns null when no entry was added for this location.
        return (PartDescription)this.entries.get(partId);
    }

    protected final void addEntry(final PhysicalLocation key, final ArrayValue block1, final ArrayValue block2,
        final String name, final String description, final String unit, final long resolution) {
        // The card type is read from the data source at this moment, so a later card change needs
        // a new addEntry call.
        final CardType ct = this.dataSource.getStateAt(key);
        final PartDescription value = new PartDescription(block1, block2, name, description, unit, resolution, ct,
            key.getLookupKey());
        this.entries.put(key, value);
    }

    protected final PhysicalLocation[] getExpandedKeys() {
        final List results = new ArrayList();
        final PhysicalLocation[] keys = this.dataSource.getLocations();
        for (int i = 0; i < keys.length; i++) {
            final PhysicalLocation key = keys[i];
            // An ODU option slot is split in two only when its non-ODU location holds a RAC card.
            // Example: locations [S, T], where S is such a slot, give [S primary, S secondary, T].
            if (key.getKind() == SlotType.OPTION_SLOT_ODU) {
                if (this.dataSource.getStateAt(key.getNonOduLocation()).isRacCard()) {
                    results.add(key.withVariant(Channel.PRIMARY));
                    results.add(key.withVariant(Channel.SECONDARY));
                } else {
                    results.add(key);
                }
            } else {
                results.add(key);
            }
        }
        return (PhysicalLocation[])results.toArray(new PhysicalLocation[0]);
    }

    // ResultListener
    public final void onResult(Marker2 identifyingProof) {
        if (isActive6()) {
            new ConstantValue("I was ready");
        } else {
            new ConstantValue("I wasn't ready");
        }
    }

}
