package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assert;

/**
 * Aggregate data type that holds a list of items.
 *
 */
public final class ObservableList implements Toggleable {
    /**
     * The items being observed.
     */
    private ArrayList items = null;

    /**
     * Shared default instance.
     */
    public static final DataRowFactory DEFAULT_ORDER =
        new NullEditorFactory();

    /**
     * Creates an <code>ObservableList</code> for the specified items.
     * @param observees List of items that are being observed.
     */
    public ObservableList(final List observees) {
        super();

        Assert.assertNotNull(observees);

        // The list is copied, so the caller's list and this model stay independent.
        items = new ArrayList(observees);
    }

    /**
     * @return <code>true</code> always.
     */
    public final boolean isActive() {
        return true;
    }

    /**
     * Getter for the <em>items</em> field.
     * @return A copy of <em>items</em>.
     */
    public final List getItems() {
        final ArrayList result = new ArrayList();
        result.addAll(items);
        return result;
    }

    /**
     * Setter for the list. Notification is <b>not</b> done when this
     * method is used.
     * @param values Replacement values.
     */
    public final void setItems(final List values) {
        // The contents are replaced in place. If values is null, addAll throws after the clear,
        // leaving the list empty.
        items.clear();
        items.addAll(values);
    }
}
