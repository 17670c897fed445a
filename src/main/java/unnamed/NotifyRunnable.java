/*
 * A Runnable that wraps a ConnectionStatus in a ValueEvent whose source is this runnable. It then
 * calls alarmChanged on each listener in the owner's pending collection, in iteration order.
 */
package unnamed;

import java.util.Iterator;

final class NotifyRunnable implements Runnable {
    private ConnectionStatus event;
    private IncomingConnectionHandler owner;

    NotifyRunnable(IncomingConnectionHandler owner, ConnectionStatus event) {
        super();
        this.owner = owner;
        this.event = event;
    }

    public final void run() {
        ValueEvent ve = new ValueEvent(this, this.event);
        Iterator i = this.owner.pending.iterator();
        while (i.hasNext()) {
            AlarmChangeListener listener = (AlarmChangeListener) i.next();
            listener.alarmChanged(ve);
        }
    }
}
