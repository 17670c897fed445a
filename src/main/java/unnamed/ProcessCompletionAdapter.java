/*
 * StateChangeListener that answers every state change by calling notifyUpdate on its
 * SelectedItemsModel, without reading the event.
 */
package unnamed;

final class ProcessCompletionAdapter implements StateChangeListener {
    private SelectedItemsModel processor;

    ProcessCompletionAdapter(SelectedItemsModel processor) {
        this.processor = processor;
    }

    public final void onStateChanged(FlaggedEvent event) {
        this.processor.notifyUpdate();
    }
}
