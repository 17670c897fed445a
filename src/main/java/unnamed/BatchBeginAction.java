package unnamed;

/**
 * Refreshes the dialog's button states whenever the watched document changes.
 */
final class BatchBeginAction extends DocumentChangeAdapter {

    private FilterDialog target;

    /**
     * Constructs a new BatchBeginAction instance.
     *
     * @param target the filter dialog
     */
    BatchBeginAction(FilterDialog target) {
        this.target = target;
    }

    /**
     * Handles the onDocumentChanged event.
     */
    public final void onDocumentChanged() {
        target.updateButtonStates();
    }
}
