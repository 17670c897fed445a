/*
 * Builds the popup menu entries for a framework element and runs its default command.
 * createComponents turns each command key into an item routed through one shared CommandRouter,
 * then may add a Rename item and a remove item tied to the element's link group. activate fires
 * the default key directly. The default key is the first name given, and both paths use it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public final class ContextMenuBuilder implements MenuComponentProvider {
    private final String[] items;
    private final boolean renamable;
    private String defaultItem;

    /**
     * names must hold at least one entry, because the first becomes the default command that
     * activate fires.
     */
    public ContextMenuBuilder(String[] names, boolean renamable) {
        items = names;
        defaultItem = names[0];
        this.renamable = renamable;
    }

    public final JComponent[] createComponents(wmt.common.framework.Element2 object, ReferenceMap refs) {
        CommandRouter listener = new CommandRouter(this, object);
        List list = new ArrayList();
        for (int i = 0; i < items.length; ++i) {
            String key = items[i];
            JMenuItem item = new JMenuItem();
            CommandAction action = ActionRegistry.getInstance().getTypedAction(key);
            item.setText(action.getName());
            item.setActionCommand(key);
            item.addActionListener(listener);
            // The test compares references, so only the entry that is the very same String object
            // as the default keeps its font; every other entry is set to plain style 0.
            if (key != defaultItem)
                item.setFont(item.getFont().deriveFont(0));
            list.add(item);
        }
        // Rename is offered only when it is enabled, a reference map is given, and some element up
        // the parent chain is active; the dialog later renames that same element.
        if (renamable && refs != null && findTopLevel(object) != null) {
            JMenuItem item = new JMenuItem("Rename...");
            item.setFont(item.getFont().deriveFont(0));
            item.addActionListener(new RenameMenuItemListener(this, object, refs));
            list.add(new JSeparator());
            list.add(item);
        }
        Adjustable fg;
        if((fg = wmt.common.framework.GroupLookup.findGroupForLink(object)) != null) {
            JMenuItem item = new JMenuItem(Messages.getText("DISABLE_FOR_REMOVE"));
            item.setEnabled(false);
            item.setFont(item.getFont().deriveFont(0));
            list.add(new JSeparator());
            list.add(item);
            // The item starts disabled; the binder links it to the group through a
            // RemoveMenuItemUpdater, and a click runs EjectAction on that group.
            new ComponentBinder().bind(fg, item, new RemoveMenuItemUpdater(this, fg, item));
            item.addActionListener(new EjectAction(this, fg));
        }
        return (JComponent[]) (JComponent[]) list.toArray(new JComponent[list.size()]);
    }
    
    /**
     * Walks from the element up through getParent and returns the first element that reports
     * active, itself included, or null when none does.
     */
    static wmt.common.framework.Component2 findTopLevel(wmt.common.framework.Element2 component) {
        for (wmt.common.framework.Component2 object = component; object != null; object = object.getParent()) {
            if (object.isActive())
                return object;
        }
        return null;
    }

    public final void activate(wmt.common.framework.Element2 component) {
        ActionRegistry.getInstance().fireActionWithArgument(defaultItem, component, this);
    }

    static void openRenameDialog(ContextMenuBuilder builder, wmt.common.framework.Element2 object, ReferenceMap refs) {
        wmt.common.framework.Component2 component = findTopLevel(object);
        ComponentHost host = refs.lookup(component);
        new RenameDialog(component).open(component.getLabel());
    }
}
