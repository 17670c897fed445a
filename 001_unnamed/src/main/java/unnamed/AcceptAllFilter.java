package unnamed;

final class AcceptAllFilter extends EventSource2 {

    /**
     * Accepts every address.
     */
    @Override
    final boolean accept(final Ipv4Address addr) {
        return true;
    }
    
}
