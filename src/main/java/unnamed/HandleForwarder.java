package unnamed;

final class HandleForwarder implements Callback2
{

    private CompositeModel owner;

    HandleForwarder(CompositeModel modelowner2)
    {
        owner = modelowner2;
    }

    /**
     * Tells the owner's listeners about a change.
     */
    public final void getItems2()
    {
        owner.dispatcher.fireChanged();
    }
}
