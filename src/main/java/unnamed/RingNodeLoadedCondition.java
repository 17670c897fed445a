/*
 * A Condition whose isActive answer is read fresh from the RingNodePanel on every call, through
 * the panel's static isLoaded method.
 */
package unnamed;

/**
 * Adapts RingNodePanel loading state to Condition interface.
 */
final class RingNodeLoadedCondition implements Condition {

    private RingNodePanel owner;

    RingNodeLoadedCondition(RingNodePanel owner) {
        this.owner = owner;
    }

    /**
     * Ready once the owning panel reports itself loaded.
     */
    public final boolean isActive() {
        return RingNodePanel.isLoaded(owner);
    }
}
