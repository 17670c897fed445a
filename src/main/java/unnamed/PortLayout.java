package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Grid positions of the ports of a <code>ChannelGroup</code>.
 */
public final class PortLayout implements PortPlacement {
   private final Map positions = new HashMap();

   /**
    * Creates a layout from the active ports of the given group.
    * @param group group providing the ports.
    * @param radioRow not used.
    * @param terminalRow row of the secondary ports; the remaining channels are placed one row further.
    * @param aggregatedRow not used.
    */
   public PortLayout(final ChannelGroup group, final int radioRow, final int terminalRow, final int aggregatedRow) {
      final DualValue[] cgradioPorts = group.getActivePrimary();
      // At most four primary ports are placed, in row 1, columns 1 to 4.
      for (int i = 0; i < cgradioPorts.length && i < 4; i++) {
         final DualValue port = cgradioPorts[i];
         positions.put(port, new IntPair(1, 1 + i));
      }
      final DualValue[] aggPorts = group.getActiveSecondary();
      for (int i = 0; (i < aggPorts.length && i < 2); i++) {
         final DualValue port = aggPorts[i];
         // At most two secondary ports; the second goes to the column of the last primary port,
         // e.g. 4 primaries give columns 1 and 4.
         positions.put(port, new IntPair(terminalRow, (1 + (i * (cgradioPorts.length - 1)))));
      }
      final DualValue[] terminals = group.getActiveChannels();
      for (int i = 0; i < terminals.length; i++) {
         // Channels already placed keep their spot; the others all share column 1 one row below.
         if (!positions.containsKey(terminals[i])) {
            positions.put(terminals[i], new IntPair(terminalRow + 1, 1));
         }
      }
   }

   public final IntPair getPosition(final DualValue port) {
      // Returns null for ports that were not placed.
      return (IntPair) positions.get(port);
   }

   /**
    * Returns the position next to the given port, on its outer side.
    */
   public final IntPair getAdjacentPosition(final DualValue port) {
      // Throws NullPointerException for ports without a position.
      final IntPair pos = getPosition(port);
      if (port.getSide().isPort()) {
         return new IntPair(pos.first + 1, pos.second);
      }
      else {
         return new IntPair(pos.first - 1, pos.second);
      }
   }
}
