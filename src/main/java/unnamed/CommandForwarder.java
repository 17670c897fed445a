package unnamed;

/**
 * Passes each IntInterval it receives to the owning binder.
 */
final class CommandForwarder implements SAHandler {
    private FieldPairBinder target;

    CommandForwarder(FieldPairBinder owner) {
        target = owner;
    }

    public void handle(IntInterval value) {
        target.applyValue(value);
    }
}
