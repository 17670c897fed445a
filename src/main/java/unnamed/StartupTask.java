/*
 * Runnable that inserts a port entry into the terminal address table model and then schedules its
 * resolution, in that order.
 */
package unnamed;

final class StartupTask implements Runnable {

    private TerminalAddressTableModel owner;
    private wmt.common.app.PortEntry context;

    StartupTask(final TerminalAddressTableModel portTableModel2,
            final wmt.common.app.PortEntry port) {
        owner = portTableModel2;
        context = port;
    }

    public final void run() {
        TerminalAddressTableModel.insertEntry(owner, context);
        TerminalAddressTableModel.scheduleResolve(owner, context);
    }
}
