package unnamed;

final class StartupTask implements Runnable {

    private PortTableModel2 owner;
    private wmt.common.app.PortEntry context;

    StartupTask(final PortTableModel2 portTableModel2,
            final wmt.common.app.PortEntry port) {
        owner = portTableModel2;
        context = port;
    }

    /**
     * Runs both owner steps for the same port, in order.
     */
    public final void run() {
        PortTableModel2.insertEntry(owner, context);
        PortTableModel2.scheduleResolve(owner, context);
    }
}
