/*
 * Builds a text list of session hosts by walking a terminal table with repeated get-next requests,
 * each one asking for the row after the instance the previous reply returned. It stops at the
 * table's end, on a missing or failed reply, or on a row that does not advance.
 */
package unnamed;

/**
 * Reads the terminal's table of open sessions, one row after another, to name the hosts that are
 * connected to it.
 */
final class ClientHostResolver {
    private final TerminalConnection connection;

    ClientHostResolver(TerminalConnection connection) {
        this.connection = connection;
    }

    /**
     * One line per session row; the walk ends at the end of the table or when the terminal does
     * not answer within ten seconds.
     */
    final String buildClientList() {
        final StringBuffer hosts = new StringBuffer();
        // Without a definition for SESSIONS_DETAILS, no request is sent at all.
        final ProfileKey details = ObjectDefinitions.getInstance().getObject("SESSIONS_DETAILS");
        if (details == null) {
            return "";
        }
        // The walk starts from a freshly made DottedNumber and each step moves it to the instance
        // of the last row read.
        DottedNumber instance = new DottedNumber();
        while (true) {
            final DisplayStringObject row = new DisplayStringObject(SlotContext.TERMINAL_ENABLED, details, instance);
            final ConfigStatus reply = connection.sendAndWait(new ConfigStatus(row),
                    RangeSpec.descending(OperationType.GROUP_GET_NEXT), 10000);
            // A missing reply, an error state or a first element that is not a display string each
            // end the walk with the hosts gathered so far.
            if (reply == null || reply.getState().isError() || !(reply.toArray()[0] instanceof DisplayStringObject)) {
                return hosts.toString();
            }
            final DisplayStringObject next = (DisplayStringObject) reply.toArray()[0];
            // A row that does not move the walk on ends it, so a terminal that repeats itself is
            // not asked forever.
            if (next.getInstance().compareTo(instance) <= 0) {
                return hosts.toString();
            }
            // Every host gets a newline and four spaces before it, so rows A and B give "\n    A\n
            // B" and no rows give an empty string.
            hosts.append("\n    ").append(next.getDisplayString());
            instance = next.getInstance();
        }
    }
}
