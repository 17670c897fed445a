package unnamed;

/**
 * Forwards the callback to a refresh of the pair's first router, which the parent plug-in's
 * listeners hear.
 */
final class ActionForwarder5 implements Callback2 {
    private CombinedProductPlugin target;

    ActionForwarder5(CombinedProductPlugin cellCacheHandler) {
        this.target = cellCacheHandler;
    }

    public final void getItems2() {
        target.firstRouter.fireChanged();
    }

}
