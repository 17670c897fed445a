/*
 * Mouse listener that makes one given item the selected item of its panel as soon as the button is
 * pressed, without waiting for release.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ReleaseAdapter.java
 * 
 */
final class ReleaseAdapter extends MouseAdapter {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private ItemPanel item;
    private SelectablePanel selectable;

    /**
     * Item and panel are fixed at construction, so one adapter always selects the same item in the
     * same panel.
     */
    ReleaseAdapter(SelectablePanel selectable, ItemPanel item) {
        this.selectable = selectable;
        this.item = item;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void mousePressed(MouseEvent e) {

        // Set selection
        selectable.setSelectedItem(item);
    }
}
