package unnamed;

final class SeverityListener implements ConfigListener {
    private ConfigurationStateMachine owner;
    
    SeverityListener(ConfigurationStateMachine owner) {
        this.owner = owner;
    }
    
    /**
     * Only a code-0 event from the active item can lead to state 6, when its status is not ready;
     * every other case moves to 0.
     */
    public final void handleEvent(IndexedEvent event) {
        if(owner.activeItem() != null && owner.activeItem().equals(event.getSource())) {
            if(event.getIndex() == 0) {
                ConfigStatus status = owner.activeItem().getStatus();
                if(status.isReady()) {
                    status.commit();
                    owner.moveTo(0);
                } else {
                    owner.moveTo(6);
                }
            } else {
                owner.moveTo(0);
            }
        } else {
            owner.moveTo(0);
        }
    }
}
