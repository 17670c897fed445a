/*
 * A PanelHost filter whose accepts check returns true for every IPv4 address.
 */
package unnamed;

final class AcceptAllFilter extends PanelHost {

    @Override
    final boolean accepts(final Ipv4Address addr) {
        return true;
    }
    
}
