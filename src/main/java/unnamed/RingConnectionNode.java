/*
 * Tracks how many ring connections the two ports can carry and keeps the configured count in
 * range. For each attributes event, onEvent recomputes the limit from the ports' standard capacity
 * and status and notifies when the limit changes. It also clamps an out-of-range count in the
 * RingWrapSettings and adds a warning. setConnectionCount and isValidCount check against the same
 * limit.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CombinedListener;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Diagnostics;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LifecycleComponent;

public final
class RingConnectionNode extends LifecycleComponent
   implements ExtendedFrameworkMarker
{
   /** Ring wrap configuration. */
   private final RingWrapSettings connections;

   /** Port on one side of the ring. */
   private final CombinedListener leftPort;

   /** Port on the other side of the ring. */
   private final CombinedListener rightPort;

   /** Context providing the renderer for warnings. */
   private final HasRenderer context;

   /** Number of connections available. */
   private int connectionCount = 1;

   public
   RingConnectionNode (final RingWrapSettings connections,
                       final CombinedListener leftPort, final CombinedListener rightPort,
                       final HasRenderer context, final Descriptor descriptor)
   {
      super(descriptor);

      Preconditions.checkAll(context, connections, leftPort, rightPort);

      this.context = context;
      this.connections = connections;
      this.leftPort = leftPort;
      this.rightPort = rightPort;

      addDependant(this.connections);
      addDependant(this.leftPort);
      addDependant(this.rightPort);

      addChild(this.connections);
      addChild(this.leftPort);
      addChild(this.rightPort);

      return;
   }

   /**
    * Returns the computed limit; reset, by contrast, returns the count currently stored in the
    * settings.
    */
   public final
   int getItems2()
   {
      return connectionCount;
   }

   public final void setConnectionCount(int count)
   {
      // Rejects any count outside 1 to the current limit before it is written to the settings.
      if(!isValidCount(count))
      {
         throw new IllegalArgumentException("Invalid connection port count "+count
         +".  Must be in range 1 - "+connectionCount);
      }

      connections.setCircuitCount(count);
   }

   public final
   int reset ()
   {
      return connections.getItems2();
   }

   protected final
   void onEvent (final Attributes2 source)
   {
      setBatching(true);

      if (source.getSource() == connections)
      {
         notifyUpdate();
      }

      final int leftCount = leftPort.getRange(ConnectionType.STANDARD).getCapacity();
      final int rightCount = rightPort.getRange(ConnectionType.STANDARD).getCapacity();
      final boolean leftAvailable = leftPort.getStatus().isOk() && leftCount > 0;
      final boolean rightAvailable = rightPort.getStatus().isOk() && rightCount > 0;
      // Only ports with OK status and positive capacity count. With both available at 4 and 2 the
      // limit is 2; with only the left at 4 it is 4; with neither it falls back to 1.
      final int count =
         leftAvailable && rightAvailable ? Math.min(leftCount, rightCount)
         : leftAvailable ? leftCount
         : rightAvailable ? rightCount
         : 1;

      if (this.connectionCount != count) {
         this.connectionCount = count;

         notifyUpdate();
      }

      // The try block is the body of this if. The clamp runs only when both ports are OK and the
      // stored count is outside 1 to the limit; for example, 5 stored with a limit of 2 adds a
      // warning and sets 2.
      if(leftPort.getStatus().isOk()
         && rightPort.getStatus().isOk()
         && !isValidCount(connections.getItems2()))
      try
      {
         addWarnings(Diagnostics.create(
            context.getRenderer(),
            new String[]
            {
               "Ring connection count invalid (" + connections.getItems2() +
               "), set to maximum value of " + connectionCount + "."
            }));

         connections.setCircuitCount(connectionCount);
      }
      catch(final Exception e)
      {
      }

      // Closes the batching opened at the start of the handler.
      setBatching(false);
      return;
   }

   private boolean isValidCount(int count)
   {
      return count >= 1 && count <= connectionCount;
   }
}

// RingConnectionNode
