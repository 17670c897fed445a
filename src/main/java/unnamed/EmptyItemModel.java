/*
 * Implements ModelValue without any state: getItems2 always returns null, reset returns true
 * without doing anything, and setValue ignores the item it is given.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * Model that holds no item.
 */
public final class EmptyItemModel extends LifecycleComponent implements ModelValue
{
    public EmptyItemModel(final Descriptor attrs)
    {
        super(attrs);
    }

    public ModemCapacity getItems2()
    {
        return null;
    }

    public boolean reset()
    {
        return true;
    }

    public void setValue(final ModemCapacity item)
    {
    }
}
