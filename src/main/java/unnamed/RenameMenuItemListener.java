/*
 * A menu item listener that holds the element and reference map of one context menu entry; when
 * the item is chosen, ContextMenuBuilder opens the rename dialog for them.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.Element2;

final class RenameMenuItemListener implements ActionListener {
    private Element2 source;
    private ReferenceMap key;
    private ContextMenuBuilder owner;

    RenameMenuItemListener(ContextMenuBuilder owner, Element2 source, ReferenceMap key) {
        this.owner = owner;
        this.source = source;
        this.key = key;
    }

    /**
     * The source and key stored at construction are passed to the owner's synthetic accessor when
     * the action fires.
     */
    public void actionPerformed(ActionEvent event) {
        ContextMenuBuilder.openRenameDialog(owner, source, key);
    }
}
