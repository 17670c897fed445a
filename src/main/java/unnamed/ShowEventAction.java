package unnamed;

final class ShowEventAction implements Callback2 {

    private CompositeCondition2 owner;

    ShowEventAction(CompositeCondition2 bottomLeftPanelModel) {
        super();
        this.owner = bottomLeftPanelModel;
    }

    public void getItems2() {
        // Each callback runs a new refresh trigger over the owner's listeners.
        owner.requests.forEach(
                new RefreshTrigger(
                    ));
    }
}
