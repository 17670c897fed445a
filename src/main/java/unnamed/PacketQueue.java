/*
 * Queues points handed to handle as IntegerValue objects in the controller's write context and
 * passes them one at a time, oldest first, to a ConfigStatus through drainTo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PacketQueue
    implements PointHandler
{

    private PacketQueue(PrbsTributaryController prbstributarycontroller, byte byte0)
    {
        session = prbstributarycontroller;
        items = new ArrayList();
    }

    public final void handle(int i, int j)
    {
        // Each point is queued as an IntegerValue keyed by i with value j, in the session's write
        // context.
        IntegerValue integervalue = new IntegerValue(session.getWriteContext(), MibObjectRegistry.tribFaultLinkTestEnabled, i);
        integervalue.setValue(j);
        items.add(integervalue);
    }

    public final void clear()
    {
        items.clear();
    }

    public final boolean hasPending()
    {
        return items.size() > 0;
    }

    public final void drainTo(ConfigStatus configstatus)
    {
        // ArrayList.remove(0) throws IndexOutOfBoundsException on an empty list, so drainTo needs
        // hasPending to be true.
        configstatus.addItem((BaseObject)items.remove(0));
    }

    private final List items;
    private PrbsTributaryController session;

    PacketQueue(PrbsTributaryController prbstributarycontroller)
    {
        this(prbstributarycontroller, (byte)0);
    }
}
