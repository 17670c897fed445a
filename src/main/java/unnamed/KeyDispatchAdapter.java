/*
 * Forwards every key press in the search field to SearchPopupField.handleKeyPress, together with
 * the owning field and its result list.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key press dispatch handler for search field.
 */
final class KeyDispatchAdapter extends KeyAdapter {

    private SearchPopupField owner;

    KeyDispatchAdapter(SearchPopupField owner) {
        this.owner = owner;
    }

    public final void keyPressed(KeyEvent event) {
        SearchPopupField.handleKeyPress(this.owner, event, this.owner.resultList);
    }
}
