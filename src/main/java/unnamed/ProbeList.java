package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.CardType;
import wmt.common.framework.EntryRecorder;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SlotType;

/**
 * Builds the card records for a terminal type.
 */
public final class ProbeList extends EntryRecorder {
    private final NameFormatter model;

    private List results = new ArrayList();

    /**
     * Creates the recorder and registers the known card types.
     * 
     * @param model
     *            the formatter used for the card types
     * @param cache
     *            the cache passed to the base recorder
     */
    public ProbeList(final NameFormatter model, final ComponentCache cache) {
        super(cache);
        Preconditions.checkNotNull(model);
        this.model = model;
        this.addCardType(CardType.DAC);
        this.addCardType(CardType.RAC);
        this.addCardType(CardType.RAC_SPE);
        this.addCardType(CardType.DAC_ES);
        this.addCardType(CardType.DAC_GE);
        this.addCardType(CardType.DAC_155OM);
        this.addCardType(CardType.NPC);
        this.addCardType(CardType.FAN);
        this.addCardType(CardType.FAN_2U);
        this.addCardType(CardType.AUX);
    }

    private void addCardType(final CardType type) {
        this.addEntry(type, this.model.format(type));
    }

    public final PhysicalLocation findBlock(final TerminalType terminalType,
            final int position) {
        // Positions are 1-based; spare slots come first. With 2 spares and 4 slots, positions 1-2
        // are option slots, 3-6 fan slots, and others get a null slot type.
        final int spareSlotCount = terminalType.getSpareCount();
        final int position0 = position - 1;
        final int totalSlots =
                spareSlotCount + terminalType.getSlotCount();

        final SlotType slotType;

        if (position0 >= 0 && position0 < spareSlotCount) {
            slotType = SlotType.OPTION_SLOT;
        } else if (position0 >= spareSlotCount && position0 < totalSlots) {
            slotType = SlotType.FAN_SLOT;
        } else {
            slotType = null;
        }
        return lookupBlock(terminalType, slotType, position);
    }

    public final int totalLength(final TerminalType terminalType) {
        return terminalType.getSpareCount()
                + terminalType.getSlotCount();
    }

    private static PhysicalLocation lookupBlock(
            final TerminalType terminalType, final SlotType slotType,
            final int position) {
        final PhysicalLocation result =
                terminalType.getSlot(slotType, PhysicalLocation.localIndexOf(
                        terminalType, slotType, position));

        if (result == null) {
            // An unknown slot is an error rather than a null result.
            throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * Replaces the results with the records of the first NCC position.
     * 
     * @param terminalType
     *            the terminal type to inspect
     */
    public final void collect(final TerminalType terminalType) {
        // Results are cleared before the null check, so a null terminal type still empties them.
        this.results.clear();
        Preconditions.checkNotNull(terminalType);
        this.results.addAll(Arrays.asList(this.buildRecords(terminalType, CardType.NCC, 1)));
    }

    /**
     * Adds the records of the card type and position to the results.
     * 
     * @param size
     *            the terminal type to inspect
     * @param section
     *            the card type
     * @param position
     *            the position to inspect
     */
    public final void addRecords(final TerminalType size,
            final CardType section, final int position) {
        final PhysicalComponent[] records;

        records = this.buildRecords(size, section, position);
        this.results.addAll(Arrays.asList(records));
    }

    /**
     * Returns all the records
     * 
     * @return the found records
     */
    public final PhysicalComponent[] getRecords() {
        return (PhysicalComponent[]) this.results.toArray(new PhysicalComponent[this.results.size()]);
    }

    private PhysicalComponent[] buildRecords(final TerminalType size,
            final CardType cardType, final int position) {
        final PhysicalComponent[] records;

        // RAC and RAC_SPE also add the ODU record of their slot's ODU location, giving two records.
        if (cardType == CardType.RAC) {
            records =
                    new PhysicalComponent[] {
                            this.buildRecord(size, CardType.RAC, position),
                            this.buildRecord(size, CardType.ODU, position) };
        } else if (cardType == CardType.RAC_SPE) {
            records =
                    new PhysicalComponent[] {
                            this.buildRecord(size, CardType.RAC_SPE, position),
                            this.buildRecord(size, CardType.ODU, position) };
        } else {
            records = new PhysicalComponent[] { this.buildRecord(size, cardType, position) };
        }
        return records;
    }

    private PhysicalComponent buildRecord(final TerminalType type,
            final CardType section, final int position) {
        final PhysicalLocation descriptor;

        descriptor = lookupBlock(type, section.getFamily(), position);
        return this.createRecord(section, descriptor);
    }

    private PhysicalComponent createRecord(final CardType section,
            final PhysicalLocation descriptor) {
        PhysicalComponent record = null;

        try {
            record =
                    new PhysicalComponent(section,
                            this.getOwner(), this.model.format(section),
                            descriptor, section.getEventOidRange(),
                            section.isProtected());
        } catch (final Exception ex) {
            // On failure null is returned when assertions are off.
            assert (false);
        }
        return record;
    }
}
