/*
 * Maps each placed port to a grid position, computed once in the constructor from the group's
 * active ports. getPosition looks a port up, and getAdjacentPosition steps one column in or out
 * from it. IntPair holds the column first and the row second.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Grid positions of the ports of a <code>ChannelGroup</code> whose ports form a link aggregation
 * (LAG master): the primary ports in the first column, the aggregating extra port (AP1) in the
 * terminal column and the secondary channels behind it, one column further.
 */
public final class LagPortLayout implements PortPlacement {
   private final Map positions = new HashMap();

   /**
    * @param group group providing the ports.
    * @param radioRow column of the primary ports.
    * @param terminalRow column of the aggregating port; the channels are placed one column further.
    * @param aggregatedRow row of the aggregating port and of the first channel.
    */
   public LagPortLayout(final ChannelGroup group, final int radioRow, final int terminalRow, final int aggregatedRow) {
      final DualValue[] primaries = group.getActivePrimary();
      // At most four primary ports, rows 1 to 4.
      for (int i = 0; i < primaries.length && i < 4; i++) {
         // The primaries go in column radioRow, rows 1 to 4; a fifth primary gets no position.
         positions.put(primaries[i], new IntPair(radioRow, 1 + i));
      }
      final DualValue[] extras = group.getActiveExtras();
      if (extras.length > 0) {
         // Only the first extra port is placed; any others get no position.
         positions.put(extras[0], new IntPair(terminalRow, aggregatedRow));
      }
      final DualValue[] secondaries = group.getActiveSecondary();
      for (int i = 0; i < secondaries.length && i < 2; i++) {
         // For example, with terminalRow 2 and aggregatedRow 3, AP1 sits at (2, 3) and the two
         // secondaries at (3, 3) and (3, 4); a third secondary is not placed.
         positions.put(secondaries[i], new IntPair(terminalRow + 1, aggregatedRow + i));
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
      // The port must be one that the constructor placed, because its position is read directly.
      final IntPair pos = getPosition(port);
      if (port.getSide().isPort()) {
         // A port-side end steps one column to the right; any other end steps one column to the
         // left.
         return new IntPair(pos.first + 1, pos.second);
      }
      else {
         return new IntPair(pos.first - 1, pos.second);
      }
   }
}
