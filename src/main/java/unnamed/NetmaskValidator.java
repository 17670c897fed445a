/*
 * Accepts an Ipv4Address only when the address reports that it is a netmask.
 */
package unnamed;

final class NetmaskValidator
    extends PanelHost
{
    final boolean accepts(Ipv4Address o)
    {
        return o.isNetmask();
    }
}
