/*
 * Adapts SAHandler to the binder by sending each handled interval to applyValue, whereas
 * FieldPairPropagateHandler calls propagateValue.
 */
package unnamed;

final class FieldPairApplyHandler
    implements SAHandler {

    /**
     * Forwards each interval to the binder's applyValue.
     */
    FieldPairApplyHandler(FieldPairBinder binder) {
        this.listener = binder;
    }

    public final void handle(IntInterval interval2) {
        this.listener.applyValue(interval2);
    }

    private FieldPairBinder listener;
}
