package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assert;

/**
 * Aggregate data type that holds a pair of item lists.
 */
public final class ListPairModel implements Toggleable {
    /**
     * The model for the items in the source column.
     */
    private ArrayList sourceList = null;

    /**
     * The model for the items in the target column.
     */
    private ArrayList targetList = null;

    /**
     * Shared default instance.
     */
    public static final DataRowFactory DEFAULT_ORDER =
        new NullEditorFactory();

    /**
     * Constructs an instance of this class using the specified data.
     * @param source The list of things we have.
     * @param target The list of things we want.
     */
    public ListPairModel(final List source, final List target) {
        Assert.assertNotNull(source);
        Assert.assertNotNull(target);

        // Both lists are copied, so later changes to the caller's lists do not reach this model.
        // The getters likewise hand out copies.
        sourceList = new ArrayList(source);
        targetList = new ArrayList(target);
    }

    /**
     * @return <code>true</code> always.
     */
    public final boolean isActive() {
        return true;
    }

    /**
     * Getter for the <em>source</em> list.
     * @return A copy of the source list.
     */
    public final List getSourceItems() {
        final ArrayList result = new ArrayList();
        result.addAll(sourceList);
        return result;
    }

    /**
     * Getter for the <em>target</em> list.
     * @return A copy of the target list.
     */
    public final List getTargetItems() {
        final ArrayList result = new ArrayList();
        result.addAll(targetList);
        return result;
    }
}
