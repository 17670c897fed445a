/*
 * A read-only table column accessor that names an aggregated path from the model's number.
 */
package unnamed;

final class DestinationColumnValue
    implements PropertyAccessor
{

    public final Object read(PropertyHolder propertyholder)
    {
        // The model index is zero-based but shown one-based, e.g. index 0 gives "Aggr Path (AP1)".
        // The index must be a BigNumber.
        return new StringBuffer().append("Aggr Path (AP").append(((BigNumber)propertyholder.getModel().getValues()).
                                     intValue() + 1).
            append(")").toString();
    }

    /**
     * Edits are always refused.
     */
    public final boolean write(PropertyHolder propertyholder, Object obj)
    {
        return false;
    }

    /**
     * The package constructor passes a byte that the private constructor ignores; neither keeps
     * any state.
     */
    DestinationColumnValue()
    {
        this((byte)0);
    }

    private DestinationColumnValue(byte byte0)
    {
    }
}
