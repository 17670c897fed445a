/*
 * Holds its search popup field and passes it, with each new value, to SearchPopupField's static
 * updateSelection.
 */
package unnamed;

/**
 * Shows each new selection of the match source in its search popup field's text box.
 */
final class ListenerAdapter implements ValueListener {
    private SearchPopupField owner;

    ListenerAdapter(SearchPopupField owner) {
        this.owner = owner;
    }

    public final void onValueChanged(Object value) {
        SearchPopupField.updateSelection(this.owner, value);
    }
}
