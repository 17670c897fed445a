package unnamed;

/**
 * Adapts RingNodePanel loading state to Condition interface.
 */
final class ConditionAdapter2 implements Condition {

    private RingNodePanel owner;

    ConditionAdapter2(RingNodePanel owner) {
        this.owner = owner;
    }

    /**
     * Ready once the owning panel reports itself loaded.
     */
    public final boolean isActive() {
        return RingNodePanel.isLoaded(owner);
    }
}
