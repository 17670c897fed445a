package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Implements a Natural Order Comparator that implements
 * java.io.Serializable and supports {@link Object#equals(Object)}
 * and {@link Object#hashCode()}.
 */
public final class NaturalOrderComparator
    implements Serializable, Comparator
{
    /**
     * Static factory to get a reference to the shared NaturalOrderComparator.
     */
    public static NaturalOrderComparator getInstance()
    {
        return INSTANCE;
    }

    /**
     * @see Comparator#compare(Object, Object)
     */
    public int compare(final Object objectOne, final Object objectTwo)
    {
        // Both arguments must implement Comparable, or a ClassCastException is thrown. Nulls are
        // not handled.
        return ((Comparable)objectOne).compareTo(objectTwo);
    }

    /**
     * @see Object#hashCode
     */
    public int hashCode()
    {
        // A constant hash is used because all instances are equal; any fixed value meets the
        // hashCode contract here.
        return "StringIgnoreCaseComparator".hashCode();
    }

    /**
     * @see Object#equals
     */
    public boolean equals(final Object target)
    {
        // Any instance of exactly this class is equal to any other, since the class has no state.
        if ((this == target)
            || ((null != target) && target.getClass().equals(getClass())))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    // Shared instance
    private static final NaturalOrderComparator INSTANCE =
        new NaturalOrderComparator();
}
