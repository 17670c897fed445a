package unnamed;

public interface ResultListener {
    /**
     * Called with one IPv4 address result.
     */
    void accept(Ipv4Address address);
}
