/*
 * Calls InterceptingProxy's static fireRefresh for its proxy each time it is called.
 */
package unnamed;

/**
 * Forwards the callback to its owning proxy.
 */
final class ProxyRefreshCallback implements Callback2 {
    private InterceptingProxy owner;

    ProxyRefreshCallback(InterceptingProxy owner) {
        super();
        this.owner = owner;
    }

    public final void getItems2() {
        InterceptingProxy.fireRefresh(this.owner);
    }
}
