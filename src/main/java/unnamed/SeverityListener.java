/*
 * Turns an indexed event into a code for the owner's state machine. Code 6 applies only when the
 * event comes from the owner's pending item, has index 0, and the polled status is not an error.
 * Every other case applies 0, and the status is printed first when it is an error.
 */
package unnamed;

final class SeverityListener implements ConfigListener {
    private ConfigurationStateMachine owner;
    
    SeverityListener(ConfigurationStateMachine owner) {
        this.owner = owner;
    }
    
    public final void handleEvent(IndexedEvent event) {
        if(owner.getPending() != null && owner.getPending().equals(event.getSource())) {
            if(event.getIndex() == 0) {
                ConfigStatus status = owner.getPending().poll();
                if(status.isError()) {
                    status.printStatus();
                    owner.applyCode(0);
                } else {
                    owner.applyCode(6);
                }
            } else {
                owner.applyCode(0);
            }
        } else {
            owner.applyCode(0);
        }
    }
}
