/*
 * Immutable pair fixed at construction; only the address is exposed here, through a
 * package-private getter, and neither part is checked for null.
 */
package unnamed;

/**
 * One entry of the address book's index: the remote address and the remote context of a slot.
 */
final class AddressEntry
{
    private final Ipv4Address address;
    private final wmt.common.framework.ContextId remoteContext;

    AddressEntry(Ipv4Address address, wmt.common.framework.ContextId remoteContext)
    {
        this.address = address;
        this.remoteContext = remoteContext;
    }

    final Ipv4Address getAddress()
    {
        return address;
    }
}
