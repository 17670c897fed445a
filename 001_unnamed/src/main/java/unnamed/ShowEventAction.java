package unnamed;

final class ShowEventAction implements Callback2 {

    private CompositeCondition2 owner;

    ShowEventAction(CompositeCondition2 bottomLeftPanelModel) {
        super();
        this.owner = bottomLeftPanelModel;
    }

    public void getItems2() {
        // Each callback queues a new refresh trigger on the owner's request list.
        owner.requests.add(
                new RefreshTrigger(
                    ));
    }
}
