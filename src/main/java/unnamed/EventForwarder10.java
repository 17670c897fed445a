package unnamed;

final class EventForwarder10
    implements SAHandler {

    /**
     * Forwards each interval to the binder's applyValue.
     */
    EventForwarder10(FieldPairBinder binder) {
        this.listener = binder;
    }

    public final void handle(Interval2 interval2) {
        this.listener.applyValue(interval2);
    }

    private FieldPairBinder listener;
}
