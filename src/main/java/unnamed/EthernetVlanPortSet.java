/*
 * Models membership of seven Ethernet VLAN port slots, each either empty or holding a LinkKey. A
 * set is built from a seven-entry boolean array, from a bitmask of 0 to 127 through fromBitmask,
 * or from explicit LinkKeys that carry tag mode, level and label; the static arrays are ready-made
 * groupings. Equality, hashing, the bitmask and toString look only at which slots are occupied,
 * while the per-port getters read through to the stored keys.
 */
package unnamed;

import wmt.common.components.VlanTagMode;

public final class EthernetVlanPortSet {
   /**
    * With slot 4 empty, this set's bitmask is 1+2+4+8+32+64 = 111 and its toString is
    * EthernetVlanPortSet[yyyynyy].
    */
   public static final EthernetVlanPortSet[] FULL_PORTS = new EthernetVlanPortSet[] { new EthernetVlanPortSet(new boolean[] { true, true, true, true, false, true, true})};
   public static final EthernetVlanPortSet[] PAIR_SETS = new EthernetVlanPortSet[] {
         new EthernetVlanPortSet(new boolean[] { true, false, false, false, false, true, false}),
         new EthernetVlanPortSet(new boolean[] { false, true, true, true, false, false, true})};
   public static final EthernetVlanPortSet[] QUAD_SETS = new EthernetVlanPortSet[] {
         new EthernetVlanPortSet(new boolean[] { true, false, false, false, false, true, false}),
         new EthernetVlanPortSet(new boolean[] { false, true, false, false, false, false, true}),
         new EthernetVlanPortSet(new boolean[] { false, false, true, false, false, false, true}),
         new EthernetVlanPortSet(new boolean[] { false, false, false, true, false, false, true})};
   public static final EthernetVlanPortSet[] TAGGED_SETS = new EthernetVlanPortSet[] {
         new EthernetVlanPortSet(new LinkKey[] {
               new LinkKey(0, 1, VlanTagMode.QINQ),
               new LinkKey(1, VlanTagMode.DO_NOTHING, "1-4095"),
               new LinkKey(3, 4, VlanTagMode.QINQ),
               new LinkKey(5, null, "1-4095")})};
   public static final EthernetVlanPortSet[] TAGGED_EXT_SETS = new EthernetVlanPortSet[] {
         new EthernetVlanPortSet(new LinkKey[] {
               new LinkKey(0, 1, VlanTagMode.QINQ),
               new LinkKey(1, VlanTagMode.DO_NOTHING, "1-4095"),
               new LinkKey(3, 4, VlanTagMode.QINQ),
               new LinkKey(5, null, "1"),
               new LinkKey(6, null, "4")})};
   public static final EthernetVlanPortSet[] MIXED_SETS = new EthernetVlanPortSet[] {
         new EthernetVlanPortSet(new boolean[] { false, false, true, true, true, false, false}),
         new EthernetVlanPortSet(new boolean[] { true, true, false, false, false, true, false})};
   public static final EthernetVlanPortSet[] MIXED_SETS_ALT = new EthernetVlanPortSet[] {
         new EthernetVlanPortSet(new boolean[] { false, false, true, true, true, false, false}),
         new EthernetVlanPortSet(new boolean[] { true, false, false, false, false, true, false}),
         new EthernetVlanPortSet(new boolean[] { false, true, false, false, false, true, false})};
   /**
    * Always seven slots, indexed 0 to 6; a null entry means that port is not in the set.
    */
   private final LinkKey[] ports = new LinkKey[7];
   /**
    * True only for sets built from explicit LinkKeys.
    */
   private boolean isExplicit;

   /**
    * Each key goes to the slot it reports. A slot outside 0 to 6, or slot 4, throws
    * IllegalArgumentException, and a later key for the same slot replaces an earlier one.
    */
   private EthernetVlanPortSet(LinkKey[] portKeys) {
      for (int i = 0; i < portKeys.length; ++i) {
         int slot = portKeys[i].getSlot();
         if (slot >= 0 && slot <= 6 && slot != 4) {
            this.ports[slot] = portKeys[i];
         } else {
            throw new IllegalArgumentException(new StringBuffer().append("There is no ").append(slot).append("port EthernetVlanPortSet object!").toString());
         }
      }

      this.isExplicit = true;
   }

   /**
    * Requires exactly seven flags; each true entry i gets a plain LinkKey(i), and each false entry
    * leaves its slot empty.
    */
   private EthernetVlanPortSet(boolean[] members) {
      if (members.length != 7) {
         throw new IllegalArgumentException("There has to be seven ports in a EthernetVlanPortSet object!");
      } else {
         for (int i = 0; i < this.ports.length; ++i) {
            if (members[i]) {
               this.ports[i] = new LinkKey(i);
            }
         }

         this.isExplicit = false;
      }
   }

   public final boolean isMember(int portIndex) {
      // Turns an index outside 0 to 6 into IllegalArgumentException instead of the array
      // exception.
      try {
         return this.ports[portIndex] != null;
      } catch (IndexOutOfBoundsException e) {
         throw new IllegalArgumentException();
      }
   }

   public final int getBitmask() {
      // Bit i is set when slot i is occupied, so a set with only slots 0 and 5 gives 1 + 32 = 33.
      int initial = 0;
      int mask = initial + (this.ports[0] != null ? 1 : 0);
      mask += this.ports[1] != null ? 2 : 0;
      mask += this.ports[2] != null ? 4 : 0;
      mask += this.ports[3] != null ? 8 : 0;
      mask += this.ports[4] != null ? 16 : 0;
      mask += this.ports[5] != null ? 32 : 0;
      mask += this.ports[6] != null ? 64 : 0;
      return mask;
   }

   public static EthernetVlanPortSet fromBitmask(int bitmask) {
      // Values outside 0 to 127 are rejected. For example, 33 sets slots 0 and 5 and yields a
      // non-explicit set equal to any set with just those two slots occupied.
      if (bitmask >= 0 && bitmask <= 127) {
         boolean[] members = new boolean[7];
         members[0] = (bitmask & 1) == 1;
         members[1] = (bitmask & 2) == 2;
         members[2] = (bitmask & 4) == 4;
         members[3] = (bitmask & 8) == 8;
         members[4] = (bitmask & 16) == 16;
         members[5] = (bitmask & 32) == 32;
         members[6] = (bitmask & 64) == 64;
         return new EthernetVlanPortSet(members);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("EthernetVlanPortSet[");

      for (int i = 0; i < this.ports.length; ++i) {
         buffer.append(this.ports[i] != null ? "y" : "n");
      }

      buffer.append("]");
      return buffer.toString();
   }

   public final boolean equals(Object other) {
      assert this.ports.length == 7;
      if (this == other) {
         return true;
      } else if (!(other instanceof EthernetVlanPortSet)) {
         return false;
      } else {
         EthernetVlanPortSet that = (EthernetVlanPortSet) other;
         if (this.ports.length != that.ports.length) {
            return false;
         } else {
            for (int i = 0; i < this.ports.length; ++i) {
               // Only occupancy is compared, so an explicit set and a boolean-built set with the
               // same occupied slots are equal even when their keys differ.
               if (this.ports[i] == null && that.ports[i] != null || this.ports[i] != null && that.ports[i] == null) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public final int hashCode() {
      assert this.ports.length == 7;
      // Folds the seven occupancy flags in base 29 starting from slot 0, which matches equals in
      // ignoring key contents.
      int hash = 0;
      hash = hash * 29 + (this.ports[0] != null ? 1 : 0);
      hash = hash * 29 + (this.ports[1] != null ? 1 : 0);
      hash = hash * 29 + (this.ports[2] != null ? 1 : 0);
      hash = hash * 29 + (this.ports[3] != null ? 1 : 0);
      hash = hash * 29 + (this.ports[4] != null ? 1 : 0);
      hash = hash * 29 + (this.ports[5] != null ? 1 : 0);
      hash = hash * 29 + (this.ports[6] != null ? 1 : 0);
      return hash;
   }

   public final Integer getVlanId(int portIndex) {
      // Returns null for an empty slot; unlike isMember, an index outside 0 to 6 throws the
      // array's own exception.
      return this.ports[portIndex] == null ? null : this.ports[portIndex].getLevel();
   }

   public final VlanTagMode getTagMode(int portIndex) {
      return this.ports[portIndex] == null ? null : this.ports[portIndex].getComponent();
   }

   public final String getDescription(int portIndex) {
      return this.ports[portIndex] == null ? null : this.ports[portIndex].getLabel();
   }

   public final int size() {
      // Always seven, empty slots included.
      return this.ports.length;
   }

   public final boolean isExplicit() {
      return this.isExplicit;
   }
}
