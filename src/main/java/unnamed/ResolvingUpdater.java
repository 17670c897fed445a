/*
 * Octet-string field that stores an IPv4 address as its bytes, turning the default marker into the
 * any-address first.
 */
package unnamed;

final class ResolvingUpdater extends OctetStringField
{
    ResolvingUpdater(SlotContext manager, ProfileKey oi, DottedNumber index)
    {
        super(manager, oi, index);
    }

    public final void setValue(Object value)
    {
        // A null value throws here; a value that is neither the default marker nor an Ipv4Address
        // fails at the cast below.
        if (value.equals(Constants.DEFAULT))
        {
            value = Ipv4Address.ANY;
        }
        setData(((Ipv4Address) value).toBytes());
    }
}
