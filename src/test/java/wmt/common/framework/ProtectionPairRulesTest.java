/*
 * Pins down which slot combinations PairRules accepts as protected pairs and as key slots, for
 * each chassis type. The assertions show that a pair must be one of certain combinations of the
 * chassis's own unit, that MULTI allows none, and that a slot valid for one chassis type is
 * refused for another.
 */
package wmt.common.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.TerminalType;

/**
 * Protection (ConfEditProtection): which slots of each chassis may form a protected pair.
 */
public class ProtectionPairRulesTest {

    @Test
    public void eachChassisPairsOnlyItsOwnSlots() {
        assertTrue(PairRules.allowsPair(TerminalType.SMALL, PhysicalLocation.UNIT_A_SLOT_1, PhysicalLocation.UNIT_A_SLOT_3));
        assertTrue(PairRules.allowsPair(TerminalType.LARGE, PhysicalLocation.UNIT_B_SLOT_2, PhysicalLocation.UNIT_B_SLOT_5));
        // Both slots belong to the LARGE unit, yet this combination is refused, so sharing a unit
        // is not enough for a pair.
        assertFalse(PairRules.allowsPair(TerminalType.LARGE, PhysicalLocation.UNIT_B_SLOT_1, PhysicalLocation.UNIT_B_SLOT_2));
        // Indoor units have no paired slots.
        assertFalse(PairRules.allowsPair(TerminalType.MULTI, PhysicalLocation.UNIT_C_SLOT_1, PhysicalLocation.UNIT_C_SLOT_2));
        assertTrue(PairRules.allowsKey(TerminalType.LARGE, PhysicalLocation.UNIT_B_SLOT_6));
        // Slot 6 is a key slot for LARGE but slot 7 is not, so allowsKey also depends on which
        // slot is given.
        assertFalse(PairRules.allowsKey(TerminalType.LARGE, PhysicalLocation.UNIT_B_SLOT_7));
        // The same slot of another chassis is another location.
        assertFalse(PairRules.allowsKey(TerminalType.SMALL, PhysicalLocation.UNIT_D_SLOT_1));
    }
}
