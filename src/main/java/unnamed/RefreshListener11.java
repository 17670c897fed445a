package unnamed;

/**
 * Forwards the callback to its owning proxy.
 */
final class RefreshListener11 implements Callback2 {
    private InterceptingProxy owner;

    RefreshListener11(InterceptingProxy owner) {
        super();
        this.owner = owner;
    }

    public final void getItems2() {
        InterceptingProxy.fireRefresh(this.owner);
    }
}
