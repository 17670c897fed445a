/*
 * Holds an ordered list of TrapSettings and reports edits through the inherited notifyWith.
 * Entries are addressed by position. Each setter compares the stored field first and notifies only
 * when it differs, so writing the same value twice notifies once. Removal and edits notify with
 * true, addItem passes the caller's flag, and releaseDependants empties the list without
 * notifying.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

/**
 * Model holding a list of trap destination settings.
 */
public final class ItemListModel extends BaseController
{
    private List items;

    public ItemListModel(final Descriptor headerParam)
    {
        super(headerParam);
        items = new ArrayList();
    }

    /**
     * Removes the item at the given index.
     *
     * @param index
     */
    public final void removeAt(final int index)
    {
        // Later entries move down one place: removing index 0 of three leaves the old entries 1
        // and 2 at 0 and 1.
        items.remove(index);
        notifyWith(true);
    }

    public final TrapSettings getItem(final int indexParam)
    {
        return (TrapSettings) items.get(indexParam);
    }

    public final void releaseDependants()
    {
        items.clear();
    }

    public final void addItem(final TrapSettings settingsParam, final boolean visibleParam)
    {
        // Null is rejected here, the only place entries are added, so every stored entry is
        // non-null.
        Preconditions.checkNotNull(settingsParam);
        items.add(settingsParam);
        notifyWith(visibleParam);
    }

    public final int getItems2()
    {
        return items.size();
    }

    public final TrapSettings[] getComboBoxModel()
    {
        // Copies the references into a new array in list order, so changing the array leaves the
        // list unchanged.
        final TrapSettings[] settings = new TrapSettings[items.size()];
        for (int i = 0; i < items.size(); i++)
        {
            settings[i] = (TrapSettings) items.get(i);
        }
        return settings;
    }

    public final void setItemEnabled(final int index, final boolean b)
    {
        final TrapSettings s = (TrapSettings) items.get(index);
        if (s.isEnabled() != b)
        {
            s.setEnabled(b);
            notifyWith(true);
        }
    }

    public final void setItemValue(final int index, final Ipv4Address value)
    {
        final TrapSettings s = (TrapSettings) items.get(index);
        // Uses equals, so an equal address object triggers no notification.
        if (!s.getAddress().equals(value))
        {
            s.setAddress(value);
            notifyWith(true);
        }
    }

    public final void setItemPriority(final int index, final int value)
    {
        final TrapSettings s = (TrapSettings) items.get(index);
        if (s.getPort() != value)
        {
            s.setPort(value);
            notifyWith(true);
        }
    }

    public final void setItemLevel(final int index, final int value)
    {
        final TrapSettings s = (TrapSettings) items.get(index);
        if (s.getTimeout() != value)
        {
            s.setTimeout(value);
            notifyWith(true);
        }
    }

    public final void setItemStyle(final int index, final TrapMode value)
    {
        final TrapSettings s = (TrapSettings) items.get(index);
        if (!s.getSecurity().equals(value))
        {
            s.setSecurity(value);
            notifyWith(true);
        }
    }
}
