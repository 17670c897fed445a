/*
 * Lookups can fail with a FrameworkException instead of returning an address.
 */
package unnamed;

/**
 * Finds the remote address configured for a context.
 */
public interface AddressLookup
{
    Ipv4Address lookupAddress(wmt.common.framework.ContextId id)
        throws wmt.common.framework.FrameworkException;
}
