/*
 * Pairs a clock source with a paired flag and checks whether the two agree; the three constants
 * hold agreeing combinations.
 */
package wmt.common.components;

import unnamed.Preconditions;

import wmt.common.sensormodels.NpcTdmClockSource;

public final class ComponentMode {

   public static final ComponentMode NONE = new ComponentMode(NpcTdmClockSource.NONE, false);
   public static final ComponentMode NCC = new ComponentMode(NpcTdmClockSource.NCC, true);
   public static final ComponentMode NPC = new ComponentMode(NpcTdmClockSource.NPC, true);
   private final NpcTdmClockSource clockSource;
   private final boolean paired;

   public ComponentMode(NpcTdmClockSource clockSource, boolean paired) {
      Preconditions.checkNotNull(clockSource);
      this.clockSource = clockSource;
      this.paired = paired;
   }

   public final NpcTdmClockSource getClockSource() {
      return this.clockSource;
   }

   public final boolean isPaired() {
      return this.paired;
   }

   /**
    * True only for unpaired with NONE, or paired with NCC or NPC, which are the three combinations
    * the constants use; new ComponentMode(NONE, true) or new ComponentMode(NPC, false) is
    * inconsistent.
    */
   public final boolean isConsistent() {
      if(!this.paired && this.clockSource == NpcTdmClockSource.NONE) {
         return true;
      } else if(this.paired && this.clockSource == NpcTdmClockSource.NCC) {
         return true;
      } else {
         return this.paired && this.clockSource == NpcTdmClockSource.NPC;
      }
   }
}
