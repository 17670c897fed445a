/*
 * Holds static slot-pairing rules for each terminal type. A small terminal allows any two of its
 * four unit-A slots, and a large terminal allows only three fixed unit-B pairs. allowsPair looks
 * the type up in a table built once at class load, while allowsKey checks slot membership
 * directly.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TerminalType;

public final class PairRules {
  private static final Map rules;

  static {
    List pairs;

    rules = new HashMap();

    pairs = new ArrayList();
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_A_SLOT_1, PhysicalLocation.UNIT_A_SLOT_2));
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_A_SLOT_1, PhysicalLocation.UNIT_A_SLOT_3));
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_A_SLOT_1, PhysicalLocation.UNIT_A_SLOT_4));
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_A_SLOT_2, PhysicalLocation.UNIT_A_SLOT_3));
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_A_SLOT_2, PhysicalLocation.UNIT_A_SLOT_4));
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_A_SLOT_3, PhysicalLocation.UNIT_A_SLOT_4));
    rules.put(TerminalType.SMALL, pairs);

    pairs = new ArrayList();
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_B_SLOT_1, PhysicalLocation.UNIT_B_SLOT_4));
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_B_SLOT_2, PhysicalLocation.UNIT_B_SLOT_5));
    pairs.add(new EndpointPair(PhysicalLocation.UNIT_B_SLOT_3, PhysicalLocation.UNIT_B_SLOT_6));
    rules.put(TerminalType.LARGE, pairs);
  }

  public static boolean allowsPair(TerminalType cls, PhysicalLocation key1, PhysicalLocation key2) {
    List pairs;

    // A terminal type with no table entry never allows a pair.
    if ((pairs = (List)rules.get(cls)) == null) {
      return false;
    }
    return pairs.contains(new EndpointPair(key1, key2));
  }

  /**
   * Uses the same slots as the pair table, four for small and six for large; any other type allows
   * no slot.
   */
  public static boolean allowsKey(TerminalType cls, PhysicalLocation key) {
    if (cls.equals(TerminalType.SMALL)) {
      if (!key.equals(PhysicalLocation.UNIT_A_SLOT_1) &&
          !key.equals(PhysicalLocation.UNIT_A_SLOT_2) &&
          !key.equals(PhysicalLocation.UNIT_A_SLOT_3) &&
          !key.equals(PhysicalLocation.UNIT_A_SLOT_4)) {
        return false;
      } else {
        return true;
      }
    } else if (cls.equals(TerminalType.LARGE)) {
      if (!key.equals(PhysicalLocation.UNIT_B_SLOT_1) &&
          !key.equals(PhysicalLocation.UNIT_B_SLOT_2) &&
          !key.equals(PhysicalLocation.UNIT_B_SLOT_3) &&
          !key.equals(PhysicalLocation.UNIT_B_SLOT_4) &&
          !key.equals(PhysicalLocation.UNIT_B_SLOT_5) &&
          !key.equals(PhysicalLocation.UNIT_B_SLOT_6)) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }
}
