/*
 * Accepts only the table rows whose connection IP address cell holds an Ipv4Address. The owner
 * argument is not stored.
 */
package wmt.radiodist.app;

import unnamed.DataTable;
import unnamed.Ipv4Address;
import unnamed.MibObjectRegistry;
import unnamed.Predicate;

/**
 * Table element type check
 *
 */
final class TypeFilter
    implements Predicate
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private DataTable model;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    TypeFilter(final RadioWmtBuilderInternal owner, final DataTable model)
    {
        this.model = model;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public final boolean test(final Object o)
    {
        // The tested object must be an Integer row index, since any other type causes a
        // ClassCastException; a null cell yields false, because instanceof is false for null.
        final Object obj =
            model.getValueAt(((Integer) o).intValue(), MibObjectRegistry.engPortalWmtConnectionIpAddress);

        return obj instanceof Ipv4Address;
    }
}
