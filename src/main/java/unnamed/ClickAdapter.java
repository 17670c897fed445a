/*
 * Mouse listener that hands every click, with its event, to SortableTable's static column-sort
 * routine for the owning table.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the owning panel.
 */
final class ClickAdapter extends MouseAdapter {
    private SortableTable owner;

    ClickAdapter(SortableTable panel) {
        super();
        this.owner = panel;
    }

    public void mouseClicked(MouseEvent event) {
        SortableTable.sortByClickedColumn(owner, event);
    }
}
