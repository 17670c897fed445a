package unnamed;

final class HandleForwarder implements Callback2
{

    private ModelOwner2 owner;

    HandleForwarder(ModelOwner2 modelowner2)
    {
        owner = modelowner2;
    }

    /**
     * Forwards to the owner's model reset.
     */
    public final void getItems2()
    {
        owner.model.onReset();
    }
}
