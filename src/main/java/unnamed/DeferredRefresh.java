package unnamed;

import java.awt.EventQueue;

import wmt.common.app.PortEntry;

/** Resolves a port entry and, if it has an address, schedules a follow-up
 * task on the event queue.
 */
final class DeferredRefresh implements Runnable {
    final PortEntry target;
    final TerminalAddressTableModel source;

    DeferredRefresh(final TerminalAddressTableModel s, final PortEntry t) {
        this.source = s;
        this.target = t;
    }

    public final void run() {
        // Resolve runs first because the address is only tested once resolution is done.
        target.resolve(source.dispatcher);

        if(target.getAddress() != null) {
            // The follow-up is queued on the event queue, so it runs later on the Swing thread and
            // not inside this call.
            EventQueue.invokeLater(new ConditionalTaskRunner(this));
        }
    }
}
