package unnamed;

final class RefreshTrigger2 implements Callback2 {

    private ConvertingModel owner;

    RefreshTrigger2(ConvertingModel outer) {
        this.owner = outer;
    }

    /**
     * Reloads the owner's items when the callback fires.
     */
    public final void getItems2() {
        ConvertingModel.fireListeners(this.owner);
    }
}
