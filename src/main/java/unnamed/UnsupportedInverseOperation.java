package unnamed;

/**
 * A notifier that rejects every call as unsupported.
 */
public final class UnsupportedInverseOperation implements Notifier
{

    /**
     * Every call throws, whatever the arguments, including null.
     */
    public final void notifyChange(Object obj, ArrayValue warrayvalue[])
    {
        throw new UnsupportedOperationException("Inverse unsupported opertation");
    }
}
