/*
 * Models a position inside a terminal unit as a unit type, a slot kind, a 1-based index and a
 * channel variant, with labels and two name keys computed once in the constructor. Base positions
 * are the public constants; ODU and variant positions are created lazily from a parent and cached
 * on it, so a parent hands out one instance per derived position. Every constructed instance also
 * registers itself in a static map keyed by its ContextId, which fromLookupKey searches, building
 * ODU or variant forms from a registered base when the exact key is absent.
 */
package wmt.common.framework;

import java.util.HashMap;
import java.util.Map;

import unnamed.Checks;
import unnamed.TerminalType;

public final class PhysicalLocation implements Comparable, Named {
    /**
     * Static registry from ContextId to the first location constructed with that id; a later
     * instance with an equal id leaves the entry unchanged. It is declared above the constants so
     * that it already exists when their constructors run.
     */
    private static Map instancesByKey = new HashMap();

    /**
     * Small unit: four option slots, one NCC and one fan, all on the default channel.
     */
    public static final PhysicalLocation UNIT_A_SLOT_1 =
            new PhysicalLocation(TerminalType.SMALL, SlotType.OPTION_SLOT, 1);
    public static final PhysicalLocation UNIT_A_SLOT_2 =
            new PhysicalLocation(TerminalType.SMALL, SlotType.OPTION_SLOT, 2);
    public static final PhysicalLocation UNIT_A_SLOT_3 =
            new PhysicalLocation(TerminalType.SMALL, SlotType.OPTION_SLOT, 3);
    public static final PhysicalLocation UNIT_A_SLOT_4 =
            new PhysicalLocation(TerminalType.SMALL, SlotType.OPTION_SLOT, 4);
    public static final PhysicalLocation UNIT_A_NCC =
            new PhysicalLocation(TerminalType.SMALL, SlotType.NCC_SLOT, 1);
    public static final PhysicalLocation UNIT_A_FAN = new PhysicalLocation(TerminalType.SMALL, SlotType.FAN_SLOT, 1);

    /**
     * Large unit: ten option slots, one NCC and two fans; this is the only unit whose fan labels
     * carry a number.
     */
    public static final PhysicalLocation UNIT_B_SLOT_1 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 1);
    public static final PhysicalLocation UNIT_B_SLOT_2 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 2);
    public static final PhysicalLocation UNIT_B_SLOT_3 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 3);
    public static final PhysicalLocation UNIT_B_SLOT_4 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 4);
    public static final PhysicalLocation UNIT_B_SLOT_5 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 5);
    public static final PhysicalLocation UNIT_B_SLOT_6 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 6);
    public static final PhysicalLocation UNIT_B_SLOT_7 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 7);
    public static final PhysicalLocation UNIT_B_SLOT_8 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 8);
    public static final PhysicalLocation UNIT_B_SLOT_9 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 9);
    public static final PhysicalLocation UNIT_B_SLOT_10 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.OPTION_SLOT, 10);
    public static final PhysicalLocation UNIT_B_NCC =
            new PhysicalLocation(TerminalType.LARGE, SlotType.NCC_SLOT, 1);
    public static final PhysicalLocation UNIT_B_FAN_1 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.FAN_SLOT, 1);
    public static final PhysicalLocation UNIT_B_FAN_2 =
            new PhysicalLocation(TerminalType.LARGE, SlotType.FAN_SLOT, 2);

    /**
     * Multi unit: three option slots, one NCC and one fan.
     */
    public static final PhysicalLocation UNIT_C_SLOT_1 =
            new PhysicalLocation(TerminalType.MULTI, SlotType.OPTION_SLOT, 1);
    public static final PhysicalLocation UNIT_C_SLOT_2 =
            new PhysicalLocation(TerminalType.MULTI, SlotType.OPTION_SLOT, 2);
    public static final PhysicalLocation UNIT_C_SLOT_3 =
            new PhysicalLocation(TerminalType.MULTI, SlotType.OPTION_SLOT, 3);
    public static final PhysicalLocation UNIT_C_NCC =
            new PhysicalLocation(TerminalType.MULTI, SlotType.NCC_SLOT, 1);
    public static final PhysicalLocation UNIT_C_FAN = new PhysicalLocation(TerminalType.MULTI, SlotType.FAN_SLOT, 1);

    /**
     * Branch unit: four option slots, one NCC and one fan.
     */
    public static final PhysicalLocation UNIT_D_SLOT_1 =
            new PhysicalLocation(TerminalType.BRANCH, SlotType.OPTION_SLOT, 1);
    public static final PhysicalLocation UNIT_D_SLOT_2 =
            new PhysicalLocation(TerminalType.BRANCH, SlotType.OPTION_SLOT, 2);
    public static final PhysicalLocation UNIT_D_SLOT_3 =
            new PhysicalLocation(TerminalType.BRANCH, SlotType.OPTION_SLOT, 3);
    public static final PhysicalLocation UNIT_D_SLOT_4 =
            new PhysicalLocation(TerminalType.BRANCH, SlotType.OPTION_SLOT, 4);
    public static final PhysicalLocation UNIT_D_NCC =
            new PhysicalLocation(TerminalType.BRANCH, SlotType.NCC_SLOT, 1);
    public static final PhysicalLocation UNIT_D_FAN = new PhysicalLocation(TerminalType.BRANCH, SlotType.FAN_SLOT, 1);

    private final TerminalType unit;
    private final SlotType kind;
    private final int index;
    private final String shortLabel;
    private final String label;
    private final String key;
    private final String altKey;
    private static int instanceCount = 0;
    /**
     * ODU counterpart of this location, built on the first getOduLocation call and reused
     * afterwards.
     */
    private PhysicalLocation cachedOduLocation;
    /**
     * Variant children keyed by the ContextId of key plus channel code, so repeated withVariant
     * calls with the same channel return the same instance.
     */
    private Map subLocations;
    /**
     * Channel variant, DEFAULT for the constants; its code is appended to the key, the alternate
     * key and the short label.
     */
    private final Channel variant;

    private PhysicalLocation(TerminalType unit, SlotType kind, int index) {
        // Base locations use the DEFAULT channel and have no parent.
        this(unit, kind, index, Channel.DEFAULT, null);
    }

    private PhysicalLocation(
            TerminalType unit,
            SlotType kind,
            int index,
            Channel variant,
            PhysicalLocation parent) {
        instanceCount++;
        subLocations = new HashMap();
        // Rejects a unit and kind pair that Checks does not accept before any field is set; the
        // index must be positive when assertions are enabled.
        Checks.checkUnitAndKind(unit, kind);
        assert index > 0;
        this.unit = unit;
        this.kind = kind;
        this.index = index;
        this.variant = variant;
        this.parent = parent;
        // The unit, kind and index fields must already be set here, because buildKey calls
        // getAbsoluteIndex for fans. Both keys use the suffix index followed by the channel code,
        // and they differ only for ODU kinds (slot versus odu prefix) and for the NCC (idu versus
        // terminal).
        key = buildKey(kind, new StringBuffer().append("").append(index).
                append(variant.getCode()).toString(), false);
        altKey =
                buildKey(
                        kind,
                        new StringBuffer().append("").append(index).append(
                                variant.getCode()).toString(),
                        true);

        String shortBuf;
        // Short label: C for the NCC, F for a fan (F plus the index on the large unit), otherwise
        // the index followed by the channel code.
        if (kind == SlotType.NCC_SLOT)
            shortBuf = "C";
        else if (kind == SlotType.FAN_SLOT) {
            if (unit == TerminalType.LARGE)
                shortBuf = new StringBuffer().append("F").append(index).toString();
            else
                shortBuf = "F";
        } else
            shortBuf = new StringBuffer().append("").append(Integer.toString(index)).
                    append(variant.getCode()).toString();
        shortLabel = shortBuf;

        String labelBuf;
        // Long label: an option slot gives Slot n without the channel, so its variants share the
        // base label. An ODU slot ends with ODU 1, ODU 2 or plain ODU depending on the channel,
        // prefixed with Slot n unless the unit is special; for example, ODU 2 on the primary
        // channel of a non-special unit gives Slot 2 ODU 1.
        if (kind == SlotType.OPTION_SLOT)
            labelBuf = new StringBuffer().append("Slot ").append(index).toString();
        else if (kind == SlotType.OPTION_SLOT_ODU) {
            String prefix;
            if (unit.isSpecial())
                prefix = "";
            else
                prefix = new StringBuffer().append("Slot ").append(index).append(" ").
                        toString();
            if (Channel.PRIMARY == variant)
                labelBuf = new StringBuffer().append(prefix).append("ODU 1").
                        toString();
            else if (Channel.SECONDARY == variant)
                labelBuf = new StringBuffer().append(prefix).append("ODU 2").
                        toString();
            else
                labelBuf = new StringBuffer().append(prefix).append("ODU").toString();
        } else if (kind == SlotType.NCC_SLOT)
            labelBuf = "NCC";
        else if (kind == SlotType.FAN_SLOT) {
            if (unit == TerminalType.LARGE)
                labelBuf = new StringBuffer().append("Fan ").append(index).toString();
            else
                labelBuf = "Fan";
        } else
            labelBuf = new StringBuffer().append(kind.getDescription()).append(" ").
                    append(index).toString();
        label = labelBuf;
        // Registration runs last, after every field is set, because the whole instance is passed
        // to ContextId.of.
        ContextId lookupKey = ContextId.of(this);
        if (!instancesByKey.containsKey(lookupKey))
            instancesByKey.put(lookupKey, this);
    }

    public final String getShortLabel() {
        return shortLabel;
    }

    public final String getLabel() {
        return label;
    }

    public final TerminalType getUnit() {
        return unit;
    }

    public final SlotType getKind() {
        return kind;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Returns the primary key built in the constructor rather than the display label.
     */
    public final String getName() {
        return key;
    }

    public final String getAltKey() {
        return altKey;
    }

    /**
     * Compares the name case-insensitively against key and altKey. A name starting with inua in
     * any case is lower-cased, has each odu, rac and dac replaced by slot, and then loses the inua
     * text, so inuaodu3 becomes slot3 before the comparison. The name must not be null.
     */
    public final boolean matchesName(String name) {
        boolean result;
        String input = name;
        name = name.toLowerCase();
        if (name.startsWith("inua")) {
            name = name.replaceAll("odu|rac|dac", "slot");
            name = name.replaceAll("inua", "");
        }
        if (!name.equalsIgnoreCase(key))
            result = name.equalsIgnoreCase(altKey);
        else
            result = true;
        return result;
    }

    /**
     * Locations are equal when index, kind, unit and variant all match; the parent, labels and
     * keys are not compared.
     */
    public final boolean equals(Object o) {
        boolean result;
        if (this == o)
            result = true;
        else if (o instanceof PhysicalLocation) {
            PhysicalLocation that = (PhysicalLocation) o;
            if (index != that.index)
                result = false;
            else if (!kind.equals(that.kind))
                result = false;
            else if (!unit.equals(that.unit))
                result = false;
            else if (!Checks.equalValues(variant, that.variant))
                result = false;
            else
                result = true;
        } else
            result = false;
        return result;
    }

    /**
     * Hashes the same four fields that equals compares, using a multiplier of 29, so equal
     * locations get equal hashes; a null variant contributes 0.
     */
    public final int hashCode() {
        int result = unit.hashCode();
        result = result * 29 + kind.hashCode();
        result = result * 29 + index;
        result = result * 29 + (variant == null ? 0 : variant.hashCode());
        return result;
    }

    /**
     * Option and ODU slots sort together by index, and kind breaks ties so that a slot sits next
     * to its ODU; for example, slot 2 against ODU 3 gives 2 - 3 = -1 without consulting the kind.
     * Other pairs of the same kind compare by index and pairs of different kinds by kind order.
     * Channels are ignored, and any argument that is not a PhysicalLocation, including null, gives
     * 1.
     */
    public final int compareTo(Object object) {
        int result;
        if (!(object instanceof PhysicalLocation))
            result = 1;
        else {
            PhysicalLocation that = (PhysicalLocation) object;
            if ((kind == SlotType.OPTION_SLOT || kind == SlotType.OPTION_SLOT_ODU) &&
                    (that.kind == SlotType.OPTION_SLOT || that.kind == SlotType.OPTION_SLOT_ODU)) {
                if (index == that.index)
                    result = kind.compareTo(that.kind);
                else
                    result = index - that.index;
            } else if (kind == that.kind)
                result = index - that.index;
            else
                result = kind.compareTo(that.kind);
        }
        return result;
    }

    /**
     * Compares by identity against DEFAULT, so only a non-default channel counts as a variant.
     */
    public final boolean isVariant() {
        boolean result;
        if (variant == Channel.DEFAULT)
            result = false;
        else
            result = true;
        return result;
    }

    public final String toString() {
        return new StringBuffer().append("PhysicalLocation[").append(unit.getName()).
                append(",").append(kind.getDescription()).
                append(",").append(index).
                append(variant.getCode()).toString() +
                "]";
    }

    /**
     * Swaps between the option slot and the ODU slot at the same index, as returned by the unit,
     * and keeps this location's channel; NCC, fan and other kinds return null.
     */
    public final PhysicalLocation toCounterpart() {
        PhysicalLocation result;
        if (kind == SlotType.OPTION_SLOT)
            result = applyVariant(unit.getSlot(SlotType.OPTION_SLOT_ODU, index));
        else if (kind == SlotType.OPTION_SLOT_ODU)
            result = applyVariant(unit.getSlot(SlotType.OPTION_SLOT, index));
        else
            result = null;
        return result;
    }

    /**
     * A non-default channel is applied through withVariant, so the result is the cached variant
     * child of the counterpart.
     */
    private PhysicalLocation applyVariant(PhysicalLocation location) {
        PhysicalLocation result;
        if (isVariant())
            result = location.withVariant(variant);
        else
            result = location;
        return result;
    }

    /**
     * Option slots keep their index, and fans are numbered after the unit's spare count; for
     * example, fan 2 with a spare count of 10 gives 12. Any other kind throws
     * IllegalArgumentException.
     */
    public final int getAbsoluteIndex() {
        int result;
        SlotType slotKind = this.kind;
        int slotIndex = this.index;
        if (slotKind == SlotType.OPTION_SLOT)
            result = slotIndex;
        else if (slotKind == SlotType.FAN_SLOT)
            result = slotIndex + unit.getSpareCount();
        else
            throw new IllegalArgumentException();
        return result;
    }

    /**
     * Reverses getAbsoluteIndex for fans, so 12 with a spare count of 10 gives 2; for every other
     * kind the index is returned unchanged and is not checked.
     */
    public static int localIndexOf(TerminalType unit, SlotType kind, int index) {
        int result;
        if (kind == SlotType.FAN_SLOT)
            result = index - unit.getSpareCount();
        else
            result = index;
        return result;
    }

    /**
     * Fan keys use the absolute index and leave out the channel code, so both fan keys are the
     * same string; kinds that match no branch get idu.
     */
    private String buildKey(SlotType kind, String suffix, boolean alt) {
        String result = null;
        if (kind == SlotType.OPTION_SLOT)
            result = new StringBuffer().append("slot").append(suffix).toString();
        else if (kind == SlotType.OPTION_SLOT_ODU) {
            if (alt)
                result = new StringBuffer().append("odu").append(suffix).toString();
            else
                result = new StringBuffer().append("slot").append(suffix).toString();
        } else if (kind == SlotType.NCC_SLOT) {
            if (alt)
                result = "terminal";
            else
                result = "idu";
        } else if (kind == SlotType.FAN_SLOT)
            result = new StringBuffer().append("slot").append(getAbsoluteIndex()).toString();
        else
            result = "idu";
        return result;
    }

    public final ContextId getLookupKey() {
        return ContextId.of(this);
    }

    /**
     * Checks the registry first. On a miss, an ODU key resolves through the plain slot key with
     * the same number and suffix and then takes that slot's ODU location, while any other key with
     * a suffix resolves through its base context and applies the suffix as a variant. Returns null
     * when nothing matches; instances built along the way are added to the registry by their
     * constructor when their id is new.
     */
    public static PhysicalLocation fromLookupKey(ContextId lookupKey) {
        PhysicalLocation result = (PhysicalLocation) instancesByKey.get(lookupKey);
        if (result == null)
            if (lookupKey.isOdu()) {
                // The recursive call can itself take the suffix branch, so an ODU key with a
                // channel resolves through the base slot, then its variant, then that variant's
                // ODU.
                result = fromLookupKey(ContextId.slot(lookupKey.getNumber()).
                            withSuffix(lookupKey.getSuffix()));
                if (result != null)
                    result = result.getOduLocation();
            } else if (lookupKey.hasSuffix()) {
                result = (PhysicalLocation) instancesByKey.get(lookupKey.getBaseContext());
                if (result != null)
                    result = result.withVariant(lookupKey.getSuffix());
            }
        return result;
    }

    /**
     * For a variant, the result is the parent's ODU with the same channel, so it reuses the
     * parent's cache; for a base location, a new ODU with this location as parent is built once
     * and stored.
     */
    public final PhysicalLocation getOduLocation() {
        if (cachedOduLocation == null) {
            if (isVariant())
                cachedOduLocation = parent.getOduLocation().withVariant(variant);
            else {
                SlotType oduKind = SlotType.OPTION_SLOT_ODU;
                cachedOduLocation =
                        new PhysicalLocation(unit, oduKind, index, variant, this);
            }
        }
        return cachedOduLocation;
    }

    public final PhysicalLocation getParent() {
        return parent;
    }

    /**
     * Children are keyed by key plus channel code, and the new child takes its channel from the
     * suffix of that ContextId. Only one child is created per distinct key, and later calls reuse
     * it.
     */
    public final PhysicalLocation withVariant(Channel channel) {
        StringBuffer buffer = new StringBuffer();
        ContextId lookupKey = ContextId.of(buffer.append(key).append(channel.getCode()).toString());
        if (subLocations.get(lookupKey) == null) {
            PhysicalLocation created =
                    new PhysicalLocation(unit, kind, index, lookupKey.getSuffix(), this);
            subLocations.put(lookupKey, created);
        }
        return (PhysicalLocation) subLocations.get(lookupKey);
    }

    public final boolean isOduKind() {
        boolean result;
        if (kind == SlotType.OPTION_SLOT_ODU)
            result = true;
        else
            result = false;
        return result;
    }

    /**
     * A variant ODU's parent is the base ODU, whose parent is the base slot, so the result is that
     * slot with the same channel; a base ODU's parent is the slot it was built from.
     */
    public final PhysicalLocation getNonOduLocation() {
        PhysicalLocation result;
        if (!isOduKind())
            result = this;
        else if (isVariant())
            result = parent.parent.withVariant(variant);
        else
            result = parent;
        return result;
    }

    /**
     * Location this one was derived from: the base location for a variant and the option slot for
     * a base ODU; null for the constants.
     */
    private final PhysicalLocation parent;
}
