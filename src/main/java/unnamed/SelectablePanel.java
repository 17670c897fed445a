/*
 * Lays out ItemPanels in one column and tracks at most one selected item, which is marked by a
 * themed border. addItem attaches a ReleaseAdapter to each item's right field and binds its config
 * and extra sources to updaters. A selection change resets the old item's model, runs the
 * callbacks, then re-checks selectability.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.MatteBorder;

public final class SelectablePanel
{
    private ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());
    private ItemPanel selectedItem = null;
    private List items = new ArrayList();
    /**
     * Each callback is added at priority 0 and invoked through a RefreshTrigger on every selection
     * change.
     */
    private PrioritizedMultiMap events = new PrioritizedMultiMap();
    private static final MatteBorder selectedBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, UiTheme.getColor("PrimaryTwo"));
    /**
     * This border is transparent and has the same 2-pixel width as the selected border, so
     * toggling selection does not shift the item's layout.
     */
    static final MatteBorder unselectedBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(0, 0, 0, 0));

    public final void addEvent(final Callback2 callbackInstance) {
        events.add(0, callbackInstance);
    }

    public final void addItem(final FieldPairBinder model, final DataPortSet owner) {
        final ItemPanel added = new ItemPanel(model, owner);
        items.add(added);

        ZoomablePanel d;

        (d = added.model.getRightField()).addMouseListener(new ReleaseAdapter(this, added));
        added.getPanel().setVisible(true);
        new ComponentBinder().create(added.owner.getConfigSource(), panel, new EnabledUpdater(this, added));
        new ComponentBinder().create(added.owner.getExtra(), panel, new ExtraPanelVisibilityUpdater(this, added));
        // Each new item takes the next grid row, so the first item is row 0.
        panel.add(added.getPanel(), new GridBagHelper(0, items.size() - 1).insets(2, 2, 2, 2).fill().build());
        panel.setPreferredSize(panel.getMinimumSize());
    }

    public final FieldPairBinder getSelectedModel() {
        if (selectedItem == null)
            return null;
        else
            return selectedItem.model;
    }

    final void refreshSelection() {
        // Nothing happens while the current selection is still selectable; otherwise the first
        // selectable item wins, or none.
        if ((selectedItem == null) || !isSelectable(selectedItem)) {
            final Iterator it = items.iterator();

            while (it.hasNext()) {
                final ItemPanel candidate = (ItemPanel) it.next();

                if (isSelectable(candidate)) {
                    setSelectedItem(candidate);
                    return;
                }
            }
            setSelectedItem(null);
        }
    }

    static boolean isSelectable(final ItemPanel item) {
        // An item is blocked only when its config source is active and ready and its value is
        // false; a null or non-Boolean value makes the cast throw.
        if (item.owner.getConfigSource().isActive4() && item.owner.getConfigSource().isReady() && !(Boolean) item.owner.getConfigSource().getValues())
            return false;
        return true;
    }

    static boolean isExtraSelectable(final ItemPanel item) {
        if (item.owner.getExtra().isActive4() && item.owner.getExtra().isReady() && !(Boolean) item.owner.getExtra().getValues())
            return false;
        return true;
    }

    final void setSelectedItem(final ItemPanel selected) {
        // A change is refused if the current selection exists and the new item is neither null nor
        // selectable.
        if ((selectedItem != selected) && ((selectedItem == null) || (selected == null) || isSelectable(selected))) {
            if (selectedItem != null) {
                setBorderState(selectedItem, false);
                selectedItem.model.reset();
            }
            selectedItem = selected;
            // A null selection reaches here only when the old selection was non-null, and no
            // border is set for it.
            if (selectedItem != null)
                setBorderState(selectedItem, true);
            // Callbacks run before the re-check, and refreshSelection may call back here to move
            // on; this stops once the selection is selectable or null.
            events.forEach(new RefreshTrigger());
            refreshSelection();
        }
    }

    private static void setBorderState(final ItemPanel item, final boolean z) {
        item.getPanel().setBorder(z ? selectedBorder : unselectedBorder);
    }

    public final Component getComponent() {
        return panel;
    }

    /**
     * Every model is reset, selected or not, and the selection itself is left unchanged.
     */
    public final void revalidateItems() {
        final Iterator it = items.iterator();

        while (it.hasNext()) {
            ((ItemPanel) it.next()).model.reset();
        }
    }
}
