/*
 * Callback that, when fired, has ConvertingModel notify its listeners through a static helper,
 * passing the owner captured at construction.
 */
package unnamed;

final class ConvertingModelChangeCallback implements Callback2 {

    private ConvertingModel owner;

    ConvertingModelChangeCallback(ConvertingModel outer) {
        this.owner = outer;
    }

    /**
     * Reloads the owner's items when the callback fires.
     */
    public final void getItems2() {
        ConvertingModel.fireListeners(this.owner);
    }
}
