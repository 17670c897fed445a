package unnamed;

/**
 * Returns the port type property value.
 */
final class ValueAccessor implements PropertyAccessor
{
    /**
     * Creates a new ValueAccessor for the given Context.
     * @param context the Context.
     */
    ValueAccessor(ComponentCache context)
    {
    }


    // See interface documentation.
    public final Object read(PropertyHolder interrogator)
    {
        // Unknown property types fail at the cast; the label comes from PortType.fromPacket.
        final DottedNumber portType = (DottedNumber)interrogator
                .getProperty(DataTable.DEFAULT_SOURCE);

        return PortType.fromPacket(portType).getLabel();
    }


    // Writing is not supported.
    public final boolean write(PropertyHolder interrogator, Object valueToModify)
    {
        // This accessor is read-only; every write throws.
        throw new UnsupportedOperationException();
    }
}
