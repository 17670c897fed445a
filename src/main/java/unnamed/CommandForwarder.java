package unnamed;

/**
 * Passes each Interval2 it receives to the owning binder.
 */
final class CommandForwarder implements SAHandler {
    private FieldPairBinder target;

    CommandForwarder(FieldPairBinder owner) {
        target = owner;
    }

    public void handle(Interval2 value) {
        target.applyValue(value);
    }
}
