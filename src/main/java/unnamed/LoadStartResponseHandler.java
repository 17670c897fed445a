/*
 * Handles the node's reply to a load start request for a RadioSession. It acts only on events
 * whose source equals the session's current request and whose index is 0. It then polls the
 * response and either reports a software failure or moves the session on: into end polling when
 * the load mode is ACTIVATE, otherwise into start polling. Events from another source, or arriving
 * with no request, are reported as an internal error. Any other index is reported as corrupted
 * data.
 */
package unnamed;

final class LoadStartResponseHandler implements ConfigListener {
    private RadioSession owner;

    private LoadStartResponseHandler(RadioSession session, byte unused) {
        owner = session;
    }

    public final void handleEvent(IndexedEvent event) {
        StringBuffer message = new StringBuffer();
        message.append(RadioSession.getRadioName(this.owner));
        message.append(": load start transaction arrived.");
        message.toString();
        // The null check comes first, so an event that arrives with no outstanding request goes to
        // the internal-error branch.
        if (this.owner.request != null && this.owner.request.equals(event.getSource())) {
            if (event.getIndex() == 0) {
                ConfigStatus response = this.owner.request.poll();
                if (response.isError()) {
                    RadioSession.reportError(this.owner, new String[]{"Software failure:",
                            "Failed to send load start requests to node."});
                    message = new StringBuffer();
                    message.append("Failed with: ");
                    String reason = response.describeObjects();
                    message.append(reason);
                    message.toString();
                } else if (this.owner.owner.getLoadMode() == ProfileLoadAction.ACTIVATE) {
                    RadioSession.enterEndPollingState(this.owner);
                } else {
                    RadioSession.enterStartPollingState(this.owner);
                }
            } else {
                RadioSession.reportError(this.owner, new String[]{"Software failure:",
                        "Corrupted data is coming from the node."});
            }
        } else {
            RadioSession.reportError(this.owner, new String[]{"Software failure:",
                    "Internal software error when reading the node."});
        }
    }

    LoadStartResponseHandler(RadioSession session) {
        this(session, (byte) 0);
    }
}
