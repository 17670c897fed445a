/*
 * Polls the pending item of a ConfigurationStateMachine when it raises an event, and turns the
 * result into a code passed to applyCode. Events from another source, a non-zero index and error
 * statuses all lead to applyCode(0). A successful poll maps its first integer value to the next
 * code.
 */
package unnamed;

final class ConfigSavePollListener implements ConfigListener {

    private ConfigurationStateMachine owner;

    ConfigSavePollListener(ConfigurationStateMachine owner) {
        this.owner = owner;
    }

    public final void handleEvent(IndexedEvent event) {
        // Only the currently pending item counts; with nothing pending, the event goes straight to
        // applyCode(0).
        if(owner.getPending() != null && owner.getPending().equals(event.getSource())) {
            if(event.getIndex() == 0) {
                ConfigStatus status = owner.getPending().poll();
                if(status.isError()) {
                    // Status code 66 skips printStatus, but both error paths apply code 0.
                    if(status.hasCode(66)) {
                        owner.applyCode(0);
                    } else {
                        status.printStatus();
                        owner.applyCode(0);
                    }
                } else {
                    // The first value must be an IntegerValue; any other type throws
                    // ClassCastException at the cast.
                    Object raw = status.getValues()[0];
                    IntegerValue parsed = (IntegerValue) raw;
                    int code = parsed.getValue();
                    new StringBuffer().append("Config save poll value - ").append(code).toString();
                    // A polled 1 or 2 applies 3, a 3 applies 5, a 4 applies 4 and any other value
                    // applies 0.
                    switch(code) {
                    case 1:
                    case 2:
                        owner.applyCode(3);
                        return;

                    case 3:
                        owner.applyCode(5);
                        return;

                    case 4:
                        owner.applyCode(4);
                        return;

                    default:
                        owner.applyCode(0);
                        return;
                    }
                }
            } else {
                owner.applyCode(0);
            }
        } else {
            owner.applyCode(0);
        }
    }
}
