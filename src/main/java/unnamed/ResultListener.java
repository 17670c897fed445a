package unnamed;

import wmt.common.framework.Component2;

public interface ResultListener {
    /**
     * Called with one IPv4 address result.
     */
    void accept(Ipv4Address address);

    /**
     * Callback that receives a component; a listener of addresses alone refuses one.
     */
    default void accept(Component2 component2) {
        throw new UnsupportedOperationException("not a listener of components");
    }
}
