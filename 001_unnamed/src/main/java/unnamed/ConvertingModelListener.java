package unnamed;

/**
 * Passes each change of the wrapped store on to the converting view's listeners.
 */
final class ConvertingModelListener implements Callback2 {
    private ConvertingModel owner;

    ConvertingModelListener(ConvertingModel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        ConvertingModel.access$700(this.owner);
    }
}
