package unnamed;

/**
 * Forwards the callback to the owner's access method.
 */
final class OwnerCallback implements Callback2 {
    private ConditionalValue3 owner;

    OwnerCallback(ConditionalValue3 owner) {
        this.owner = owner;
    }

    @Override
    public final void getItems2() {
        ConditionalValue3.access$700(this.owner);
    }
}
