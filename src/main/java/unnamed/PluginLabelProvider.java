/*
 * Builds display labels for plug-in card types. One overload gives a slot-specific label, and the
 * other gives a fixed descriptive name for each card type.
 */
package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.ContextId;

public final class PluginLabelProvider implements NameFormatter {
   private final TerminalBinding context;

   public PluginLabelProvider(TerminalBinding c) {
      this.context = c;
   }

   final public String format(CardType q, ContextId r) {
      Preconditions.check(q, r);
      if (q == CardType.NONE) {
         // With no card, the label is just the slot number.
         return Integer.toString(r.getNumber());
      } else {
         String c = q.getDisplayName();
         // && binds tighter than ||, so the number is left off for NCC and FAN_2U always, and for
         // FAN only on a small terminal.
         int h = q == CardType.NCC || q == CardType.FAN_2U || q == CardType.FAN && this.context.getTerminalType() == TerminalType.SMALL ? 1 : 0;
         if (h == 0) {
            if (q.isFanType()) {
               // Fan numbers are shifted down by the terminal type's spare count; for example,
               // slot 7 with a spare count of 5 shows as the name followed by 2.
               c = c + " " + (r.getNumber() - this.context.getTerminalType().getSpareCount());
            } else {
               c = c + " " + Integer.toString(r.getNumber());
            }
         }

         return c;
      }
   }

   final public String format(CardType q) {
      String c = null;
      if (q == CardType.DAC) {
         c = "Data Access Card (DAC) plug-in";
      } else if (q != CardType.DAC_ES && q != CardType.DAC_GE && q != CardType.ETHERNET_DATA_TRIB) {
         if (q == CardType.DAC_155OM) {
            c = "STM-Multiplexer Data Access Card (DAC 155oM) plug-in";
         } else if (q.isRingOrLink()) {
            c = "Radio Access Card (RAC) plug-in";
         } else if (q == CardType.ODU) {
            c = "Outdoor Unit (ODU)";
         } else if (q == CardType.LINK_PLAIN) {
            c = "Link";
         } else if (q == CardType.RING) {
            c = "Ring";
         } else if (q == CardType.DATA_TRIBUTARY) {
            c = "Data Link";
         } else if (q == CardType.NPC) {
            c = "Node Protection Card (NPC) plug-in";
         } else if (q == CardType.NCC) {
            c = "Node Controller Card (NCC)";
         } else if (q == CardType.FAN || q == CardType.FAN_2U) {
            c = "Fan Card (FAN) plug-in";
         } else if (q == CardType.AUX || q == CardType.AUX_PLAIN) {
            c = "Auxiliary Card (AUX) plug-in";
         } else {
            assert false;
         }
      } else {
         c = "Ethernet Data Access Card (DAC) plug-in";
      }

      return c;
   }
}
